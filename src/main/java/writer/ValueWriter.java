package writer;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.IOException;

/**
 * A writer for writing values. With it you can write values for keys by {@code #write}
 * methods or {@link #value(Object)} with {@link #name(String)}.
 */
public interface ValueWriter {

    /**
     * Adds a new value for writing.
     *
     * @param name a name to be associated with the added value. Must not be null.
     * @param value the value to be written. Can be null.
     *
     * @return this writer
     *
     * @throws IOException something went wrong
     */
    @Deprecated
    @NonNull
    ValueWriter add(@NonNull String name, @Nullable Object value) throws IOException;

    /**
     * Adds a new value for writing.
     *
     * @param name a name to be associated with the added value. Must not be null.
     * @param value the value to be written.
     *
     * @return this writer
     *
     * @throws IOException something went wrong
     */
    @Deprecated
    @NonNull
    ValueWriter add(@NonNull String name, int value) throws IOException;

    /**
     * Adds a new value for writing.
     *
     * @param name a name to be associated with the added value. Must not be null.
     * @param value the value to be written.
     *
     * @return this writer
     *
     * @throws IOException something went wrong
     */
    @Deprecated
    @NonNull
    ValueWriter add(@NonNull String name, double value) throws IOException;

    /**
     * Adds a new value for writing.
     *
     * @param name a name to be associated with the added value. Must not be null.
     * @param value the value to be written.
     *
     * @return this writer
     *
     * @throws IOException something went wrong
     */
    @Deprecated
    @NonNull
    ValueWriter add(@NonNull String name, long value) throws IOException;

    /**
     * Adds a new value for writing.
     *
     * @param name a name to be associated with the added value. Must not be null.
     * @param value the value to be written.
     *
     * @return this writer
     *
     * @throws IOException something went wrong
     */
    @Deprecated
    @NonNull
    ValueWriter add(@NonNull String name, boolean value) throws IOException;

    /**
     * Sets the name to be associated with the next written value.
     *
     * @param name name to be associated for the next value. Must not be null.
     *
     * @return this writer
     *
     * @throws IOException something went wrong
     *
     * @see #value(Object)
     */
    @NonNull
    ValueWriter name(@NonNull String name) throws IOException;

    /**
     * Writes a value to the last defined name.
     *
     * @param value value to be written. Can be null.
     *
     * @return this writer
     *
     * @throws IOException something went wrong
     *
     * @see #name(String)
     */
    @NonNull
    ValueWriter value(@Nullable Object value) throws IOException;

    /**
     * Writes a value to the given write key.
     *
     * @param key key to write the value. Must not be null.
     * @param value a value to write. Can be null.
     *
     * @return this writer
     *
     * @throws IOException something went wrong
     */
    @NonNull
    ValueWriter write(@NonNull WriteKey key, @Nullable Object value) throws IOException;

    /**
     * Writes an int value to the given write key.
     *
     * @param key key to write the value. Must not be null.
     * @param value a value to write.
     *
     * @return this writer
     *
     * @throws IOException something went wrong
     */
    @NonNull
    ValueWriter write(@NonNull WriteKey key, int value) throws IOException;

    /**
     * Writes a double value to the given write key.
     *
     * @param key key to write the value. Must not be null.
     * @param value a value to write.
     *
     * @return this writer
     *
     * @throws IOException something went wrong
     */
    @NonNull
    ValueWriter write(@NonNull WriteKey key, double value) throws IOException;

    /**
     * Writes a float value to the given write key.
     *
     * @param key key to write the value. Must not be null.
     * @param value a value to write.
     *
     * @return this writer
     *
     * @throws IOException something went wrong
     */
    @NonNull
    ValueWriter write(@NonNull WriteKey key, float value) throws IOException;

    /**
     * Writes a long value to the given write key.
     *
     * @param key key to write the value. Must not be null.
     * @param value a value to write.
     *
     * @return this writer
     *
     * @throws IOException something went wrong
     */
    @NonNull
    ValueWriter write(@NonNull WriteKey key, long value) throws IOException;

    /**
     * Writes a boolean value to the given write key.
     *
     * @param key key to write the value. Must not be null.
     * @param value a value to write.
     *
     * @return this writer
     *
     * @throws IOException something went wrong
     */
    @NonNull
    ValueWriter write(@NonNull WriteKey key, boolean value) throws IOException;

    /**
     * @param key the write key. Must not be null.
     *
     * @return this writer
     *
     * @throws IOException something went wrong
     */
    @NonNull
    ValueWriter name(@NonNull WriteKey key) throws IOException;
}
