/*
 * Turns JSON text into bytes under a JSON schema. encode checks its arguments and that the schema
 * knows the type, runs checkRequired, then calls encodeMessage, which writes each present field as
 * a key varint followed by its value. encodeValue writes scalars directly. It writes nested
 * messages through a separate BinaryWriter so that their length can precede them. encodeArray
 * chooses between a key per element and a single key with a count. The only state is the schema,
 * which must be set before encode is called.
 */
package codec;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import codec.StringDecoder;
import app.util.StringUtils;

public class BinaryEncoder {
	private JSONObject schema;

	// Key byte: field index in the high bits, type value in the low three bits.
	private int makeTag(String type, int index) {
		// With index 2 and a type value of 0 this gives 2<<3 | 0 = 16. The type value has to fit
		// in three bits, or it would spill into the index bits.
		return index << 3
				| com.unity3d.sdk.services.FieldType
						.pi(StringDecoder.decode(new byte[] {}, "")
								+ type).getValue();
	}

	public BinaryEncoder() {

	}

	public BinaryEncoder(JSONObject schema) {
		this.schema = schema;
	}

	public JSONObject getSchema() {
		return schema;
	}

	public void setSchema(JSONObject schema) {
		this.schema = schema;
	}

	/**
	 * Encodes the JSON text msg as a message of the named schema type.
	 */
	public byte[] encode(String type, String msg) throws Exception {
		// An empty type or message is rejected before the schema is consulted.
		if (StringUtils.isEmpty(type)
				|| StringUtils.isEmpty(msg)) {
			throw new Exception(StringDecoder.decode(new byte[] {}, "")
					+ msg + StringDecoder.decode(new byte[] {}, "")
					+ type);
		}
		if (schema.isNull(type)) {
			throw new Exception(StringDecoder.decode(new byte[] {}, "")
					+ msg + StringDecoder.decode(new byte[] {}, "")
					+ type);
		}
		JSONObject schema_ = schema.getJSONObject(type);
		// Parsing throws JSONException when msg isn't a JSON object.
		JSONObject msgobj = new JSONObject(msg);
		// Required fields are checked across the whole tree before any byte is written, so a
		// failure leaves no partial output.
		if (!checkRequired(msgobj, schema_))
			throw new Exception(StringDecoder.decode(new byte[] {}, "")
					+ msg + StringDecoder.decode(new byte[] {}, "")
					+ type);

		BinaryWriter writer = new BinaryWriter();
		if (schema_ != null) {
			encodeMessage(writer, schema_, msgobj);
			return writer.toByteArray();
		}
		return null;
	}

	private void encodeArray(JSONArray values, JSONObject desc,
			BinaryWriter writer, JSONObject schema_) throws JSONException {
		String type = desc
				.getString(StringDecoder.decode(new byte[] {}, ""));
		int index = desc.getInt(StringDecoder.decode(new byte[] {}, ""));
	    com.unity3d.sdk.services.FieldType t = com.unity3d.sdk.services.FieldType
				.pi(type);
		// These two types get a key before every element, so three values give three keys. Other
		// types get a single key, the element count as a varint, then the values back to back.
		if (t == com.unity3d.sdk.services.FieldType.CBb
				|| t == com.unity3d.sdk.services.FieldType.BBb) {
			for (int i = 0; i < values.length(); i++) {
				writer.writeInt32NoTag(makeTag(type, index));
				encodeValue(values.get(i), type, writer, schema_);
			}
		} else {
			writer.writeInt32NoTag(makeTag(type, index));
			writer.writeInt32NoTag(values.length());
			for (int i = 0; i < values.length(); i++) {
				encodeValue(values.get(i), type, writer, schema_);
			}
		}

	}

	private void encodeValue(Object value, String type, BinaryWriter writer,
			JSONObject schema_) throws JSONException {

		switch (com.unity3d.sdk.services.FieldType
				.pi(StringDecoder.decode(new byte[] {}, "")
						+ type)) {
		case xBb: {
			// Values are parsed from their text form, so 5 and "5" encode the same, while a
			// fractional number makes Integer.parseInt throw NumberFormatException.
			writer.writeInt32NoTag(Integer.parseInt(value.toString()));
		}
			break;
		case yBb:
		case zBb: {
			writer.writeSInt32NoTag(Integer.parseInt(value.toString()));
		}
			break;
		case DBb: {
			writer.writeFloatNoTag(Float.parseFloat(value.toString()));
		}
			break;
		case ABb: {
			writer.writeDoubleNoTag(Double.parseDouble(value.toString()));
		}
			break;
		case BBb: {
			// The prefix is the byte length in the charset, not the character count.
			byte[] bytes = value.toString().getBytes(AdManager.DEFAULT_CHARSET);
			writer.writeInt32NoTag(bytes.length);
			writer.writeRawBytes(bytes);
		}
			break;
		default: {
			JSONObject t_;

			if (schema_.isNull(StringDecoder.decode(new byte[] {}, "")))
				t_ = new JSONObject();
			else
				t_ = schema_.getJSONObject(StringDecoder.decode(new byte[] {}, ""));

			if (!t_.isNull(type)) {
				// The nested message is written to its own writer first, because its byte length
				// must be known before the prefix is written.
				BinaryWriter w_ = new BinaryWriter();
				encodeMessage(w_, t_.getJSONObject(type), (JSONObject) value);
				byte[] bytes = w_.toByteArray();
				writer.writeInt32NoTag(bytes.length);
				writer.writeRawBytes(bytes);
			}
		}

		}
	}

	private void encodeMessage(BinaryWriter writer, JSONObject schema_,
			JSONObject msgobj) throws JSONException {
		// Fields are written in the JSON object's key order, not in index order. A key missing
		// from the schema makes getJSONObject throw JSONException.
		Iterator<?> keys = msgobj.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			Object value = msgobj.get(key);
			JSONObject desc = schema_.getJSONObject(key);
			String rule = desc
					.getString(StringDecoder.decode(new byte[] {}, ""));
			String type = desc
					.getString(StringDecoder.decode(new byte[] {}, ""));
			int index = desc
					.getInt(StringDecoder.decode(new byte[] {}, ""));
			switch (com.unity3d.sdk.services.FieldRule.valueOf(rule)) {
			case required:
			case optional: {
				writer.writeInt32NoTag(makeTag(type, index));
				encodeValue(value, type, writer, schema_);
			}
				break;
			case repeated:
				// An empty array writes nothing, not even a key.
				if (value != null && ((JSONArray) value).length() > 0) {
					encodeArray((JSONArray) value, desc, writer, schema_);
				}
				break;
			default:
				break;
			}

		}
	}

	// Returns false when a required field is missing, also in nested messages.
	private boolean checkRequired(JSONObject msgobj, JSONObject schema_)
			throws Exception {
		// A null message or schema is an error rather than a failed check.
		if (msgobj == null || schema_ == null)
			throw new Exception(StringDecoder.decode(new byte[] {}, "") + msgobj
					+ StringDecoder.decode(new byte[] {}, "") + schema_);
		Iterator<?> keys = schema_.keys();
		while (keys.hasNext()) {
			String key = (String) keys.next();
			JSONObject desc = schema_.getJSONObject(key);
			// Descriptors lacking this entry are skipped entirely.
			if (desc.isNull(StringDecoder.decode(new byte[] {}, "")))
				continue;
			String rule = desc
					.getString(StringDecoder.decode(new byte[] {}, ""));
			String type = desc
					.getString(StringDecoder.decode(new byte[] {}, ""));
			JSONObject t_;
			if (desc.isNull(StringDecoder.decode(new byte[] {}, "")))
				t_ = new JSONObject();
			else
				t_ = desc.getJSONObject(StringDecoder.decode(new byte[] {}, ""));

			JSONObject s_;
			if (desc.isNull(StringDecoder.decode(new byte[] {}, "")))
				s_ = new JSONObject();
			else
				s_ = desc.getJSONObject(StringDecoder.decode(new byte[] {}, ""));

			switch (com.unity3d.sdk.services.FieldRule.valueOf(rule)) {
			case required: {
				if (msgobj.isNull(key)) {
					return false;
				}
			}
				break;
			case optional: {
				// not required
			}
				break;
			case repeated: {
				// Each element of a repeated nested-message field is checked against its type's
				// schema. The continue then skips the single-value check below.
				if (!msgobj.isNull(key) && !t_.isNull(type)) {
					JSONArray values = msgobj.getJSONArray(key);
					for (int i = 0; i < values.length(); i++) {
						if (!checkRequired(values.getJSONObject(i),
								t_.getJSONObject(type))) {
							return false;
						}
					}
				}
				continue;
			}
			default:
				continue;
			}

			// Required and optional fields that are present and name a known nested type are
			// checked recursively.
			if (!msgobj.isNull(key) && !msgobj.isNull(key) && !t_.isNull(type)
					&& !checkRequired(msgobj.getJSONObject(key), t_.getJSONObject(type))) {
				return false;
			}
		}
		// True only once every schema key has passed.
		return true;
	}
}
