package MCP;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public class ApiTools {

	/**
	 * The declared field under its obfuscated or its readable name, made accessible, or null when
	 * the class has neither.
	 */
	public static Field getPrivateField(Class<?> cls, String obfName, String name) {
		for (String fieldName : new String[]{obfName, name}) {
			try {
				Field field = cls.getDeclaredField(fieldName);
				field.setAccessible(true);
				return field;
			}
			catch (NoSuchFieldException e) {
			}
		}
		return null;
	}

	/**
	 * The declared method under either name with these parameter types, made accessible, or null.
	 */
	public static Method getPrivateMethod(Class<?> cls, String obfName, String name, Class<?>... params) {
		for (String methodName : new String[]{obfName, name}) {
			try {
				Method method = cls.getDeclaredMethod(methodName, params);
				method.setAccessible(true);
				return method;
			}
			catch (NoSuchMethodException e) {
			}
		}
		return null;
	}

	/**
	 * "/tp 10 64 10" gives {"tp", "10 64 10"}, "/help" gives {"help"}; a message that does not
	 * start with "/" is no command and gives null.
	 */
	public static String[] splitCommand(String message) {
		if (!message.startsWith("/")) return null;
		return message.substring(1).split(" ", 2);
	}
}
