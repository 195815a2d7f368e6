/*
 * Splits a localized price string such as "$1,234.56" or "12,50 €" into a currency symbol, its ISO
 * code, a dot-decimal number string and a double. parsePrice finds the number by regex, takes the
 * text beside it as the currency and records where that text sat as a format pattern.
 * currencyToDecimalFormat then detects the separators, builds a matching DecimalFormat and strips
 * grouping, and toString puts the fields back together.
 */
package com.evvofen;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Currency;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Price {
	private static final String TAG = "PelrolorWrapper";
	private String currency;
	private String pattern;
	private double value;
	private String currencyCode;
	private String valueString;
	private DecimalFormat decimalFormat;

	public String getCurrencyCode() { return currencyCode; }
	public String getCleanedPrice() { return valueString; }

	private Price() {}

	/**
	 * Returns the number with grouping removed and a dot as decimal point, and stores a
	 * DecimalFormat with the detected separators in resultPrice; "12,50" gives "12.50" with
	 * decimal ','.
	 */
	private static String currencyToDecimalFormat(String price, Price resultPrice) {
		char decimalSymbol = '.';
		char groupingSeparator = 0;

		// A comma one or two places before the end is taken as the decimal separator
		if (price.length() >= 3) {
			char[] pr = price.toCharArray();
			if (pr[pr.length - 2] ==',') {
				decimalSymbol = ',';
				pr[pr.length - 2] = '.';
			} else if (pr[pr.length - 3] == ',') {
				decimalSymbol = ',';
				pr[pr.length - 3] = '.';
			}
			price = new String(pr);
		}

		// Any comma left is grouping, since a decimal comma was already turned into a dot;
		// "1,234.56" gives "1234.56". Beside a decimal comma, dots group: "1.234,56" gives "1234.56".
		if (price.contains(",")) {
			groupingSeparator = ',';
			price = price.replaceAll(",", "");
		} else if (price.contains(" ")) {
			groupingSeparator = ' ';
			price = price.replaceAll(" ", "");
		} else if (price.contains("\u00A0")) {
			groupingSeparator = '\u00A0';
			price = price.replaceAll("\u00A0", "");
		} else if (decimalSymbol == ',' && price.indexOf('.') != price.lastIndexOf('.')) {
			groupingSeparator = '.';
			// The lookahead removes each dot that has another dot after it, so only the last one,
			// the decimal point, stays.
			price = price.replaceAll("\\.(?=.*\\.)", "");
		}

		DecimalFormatSymbols symbols = new DecimalFormatSymbols();

		if (groupingSeparator != 0) {
			resultPrice.decimalFormat = new DecimalFormat("###,###.00");
			symbols.setGroupingSeparator(groupingSeparator);
		} else {
			resultPrice.decimalFormat = new DecimalFormat("######.00");
		}
		symbols.setDecimalSeparator(decimalSymbol);
		
		resultPrice.decimalFormat.setDecimalFormatSymbols(symbols);

		return price.replaceAll(",", "");
	}

	/**
	 * Returns the code of the first available locale's currency whose symbol equals the argument.
	 * Currency.getInstance throws for locales without a country, and those are skipped; with no
	 * match the result is "KRW".
	 */
	private static String findCurrencyCode(String currencySymbol) {
		Currency instance;
		for (Locale locale : Locale.getAvailableLocales()) {
			try {
				instance = Currency.getInstance(locale);
				if (currencySymbol.equals(instance.getSymbol()))
					return instance.getCurrencyCode();
			} catch (Exception e) {
			}
		}

		return "KRW";
	}

	// Like String.trim(), but also strips non-breaking spaces
	private static String trim(String source) {
		int len = source.length();
		int st = 0;
		int off = len - 1;

		char[] val = source.toCharArray();

		while ((st <= off) && (val[st] <= ' ' || val[st] == '\u00A0')) {
			st++;
		}
		while ((st <= off) && (val[off] <= ' ' || val[off] == '\u00A0')) {
			off--;
		}

		// Returns the same instance when nothing was stripped.
		return ((st > 0) || (off < (len - 1))) ? source.substring(st, off + 1) : source;
	}

	public static Price parsePrice(String info) {
		Price resultPrice = new Price();

		StringBuilder sbPattern = new StringBuilder();

		// A run of 1-3 digits then digits, commas, dots, whitespace or non-breaking spaces, two
		// characters at least; without one, m.group() throws IllegalStateException.
		Pattern p = Pattern.compile("(?:[0-9]{1,3})(?:[0-9,.\\s\\u00A0]+)");
		Matcher m = p.matcher(info);
		m.find();


		String value = m.group();

		// A value at the start means the currency follows it. The match can end in whitespace:
		// "12,50 €" yields "12,50 ", so the rest trims to "€".
		if (info.indexOf(value) == 0) {
			if (info.length() != value.length()) {
				resultPrice.currency = info.substring(value.length());
			} else {
				resultPrice.currency = "";
			}
		} else {
			resultPrice.currency = info.substring(0, info.indexOf(value));
		}
		resultPrice.currency = trim(resultPrice.currency);
		resultPrice.currencyCode = findCurrencyCode(resultPrice.currency);

		// For "$1,234.56" this builds "%1s%2$s". For "12,50 €" the else branch builds "%2$s %1s",
		// keeping the space found beside the symbol.
		if (info.startsWith(resultPrice.currency)) {
			sbPattern.append("%1s");
			char sepStart = info.charAt(resultPrice.currency.length());
			if (sepStart == ' ' || sepStart == '\u00A0') {
				sbPattern.append(' ');
			}
			sbPattern.append("%2$s");
		} else {
			sbPattern.append("%2$s");
			char sepStart = info.charAt(info.indexOf(resultPrice.currency)-1);
			if (sepStart == ' ' || sepStart == '\u00A0') {
				sbPattern.append(' ');
			}
			sbPattern.append("%1s");
		}
		resultPrice.pattern = sbPattern.toString();

		// Drops the trailing whitespace the regex can take in.
		value = trim(value);

		value = currencyToDecimalFormat(value, resultPrice);

		// Double.parseDouble throws NumberFormatException if any other characters remain.
		resultPrice.value = Double.parseDouble(value);
		resultPrice.valueString = value;

		return resultPrice;
	}

	@Override
	public String toString() {
		if (pattern != null) {
			// %1s takes the first argument, the currency, padded to width one, and %2$s takes the
			// value formatted with two decimals, e.g. "$1,234.56".
			return String.format(pattern, currency, decimalFormat.format(value)); 
		}
		return "";
	}
}
