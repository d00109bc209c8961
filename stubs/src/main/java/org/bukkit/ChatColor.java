// Stand-in for the Bukkit 1.8 API, written for this project from the plug-in's own calls.
package org.bukkit;

public enum ChatColor {
	BLACK('0'), DARK_BLUE('1'), DARK_GREEN('2'), DARK_AQUA('3'), DARK_RED('4'), DARK_PURPLE('5'), GOLD('6'), GRAY('7'),
	DARK_GRAY('8'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), LIGHT_PURPLE('d'), YELLOW('e'), WHITE('f'),
	MAGIC('k'), BOLD('l'), STRIKETHROUGH('m'), UNDERLINE('n'), ITALIC('o'), RESET('r');

	public static final char COLOR_CHAR = '\u00A7';
	private static final String CODES = "0123456789abcdefklmnor";
	private final char code;

	ChatColor(char code) {
		this.code = code;
	}

	@Override
	public String toString() {
		return "" + COLOR_CHAR + code;
	}

	/** Turns each altColorChar that stands before a code letter into the colour sign. */
	public static String translateAlternateColorCodes(char altColorChar, String text) {
		char[] c = text.toCharArray();
		for (int i = 0; i < c.length - 1; i++) {
			if (c[i] == altColorChar && CODES.indexOf(Character.toLowerCase(c[i + 1])) >= 0) {
				c[i] = COLOR_CHAR;
				c[i + 1] = Character.toLowerCase(c[i + 1]);
			}
		}
		return new String(c);
	}

	public static String stripColor(String text) {
		return text.replaceAll(COLOR_CHAR + ".", "");
	}
}
