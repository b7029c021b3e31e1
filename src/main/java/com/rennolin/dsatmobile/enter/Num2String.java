package com.rennolin.dsatmobile.enter;

/**
 * Chinese reading of a whole number, in the characters that have voice clips: 零壹贰叁肆伍陆柒捌玖 and
 * 十百千 (万 for ten thousands). 15 reads 壹十伍, 105 reads 壹百零伍, 1005 reads 壹千零伍.
 */
public class Num2String {

	private static final String DIGITS = "零壹贰叁肆伍陆柒捌玖";
	private static final String[] UNITS = {"", "十", "百", "千"};

	public static String readChinese(int number) {
		if (number >= 10000) {
			int rest = number % 10000;
			return readChinese(number / 10000) + "万" + (rest == 0 ? "" : (rest < 1000 ? "零" : "") + readChinese(rest));
		}
		if (number == 0) {
			return "零";
		}
		StringBuilder sb = new StringBuilder();
		String text = String.valueOf(number);
		boolean zero = false;
		for (int i = 0; i < text.length(); i++) {
			int digit = text.charAt(i) - '0';
			if (digit == 0) {
				zero = true;
				continue;
			}
			if (zero) {
				sb.append(DIGITS.charAt(0));
				zero = false;
			}
			sb.append(DIGITS.charAt(digit)).append(UNITS[text.length() - 1 - i]);
		}
		return sb.toString();
	}
}
