/*
 * Holds three ARGB colour ints with opaque defaults; the copy constructor copies each field from
 * another theme.
 */
package com.landalin.UI;

/**
 * The colours a GraphicTimer draws with.
 */
public class ColorTheme {
	public int titleBackColor = 0xFF1E63C8;
	public int softLightColor = 0xFFD0D8E0;
	public int hilightText = 0xFFFF9800;

	public ColorTheme() {
	}

	public ColorTheme(ColorTheme ct) {
		titleBackColor = ct.titleBackColor;
		softLightColor = ct.softLightColor;
		hilightText = ct.hilightText;
	}
}
