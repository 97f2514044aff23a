/*
 * String helper whose isEmpty treats null and whitespace-only strings alike.
 */
package app.util;

/**
 * 类<code>StringUtils</code>提供字符串处理工具
 *
 */
public class StringUtils {
	
	/**
	 * 判断空字符串
	 */
	public static boolean isEmpty(String value) {
		return value == null
				|| "".equals(value.trim());
	}
	
}
