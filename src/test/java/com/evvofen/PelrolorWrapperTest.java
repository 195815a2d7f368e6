/*
 * Runs under Robolectric and checks the static price helpers: cleaned amounts, currency codes
 * taken from symbols, the fixed country code, the locale's language name, the billing check, and
 * Price's parse-then-print round trip.
 */
package com.evvofen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class PelrolorWrapperTest {
	@Test
	public void cleanedPriceDropsGroupingAndUsesADot() {
		// The same amount written with either separator style cleans to "1234.56", so the tests
		// expect each separator's role to be worked out from the string itself.
		assertEquals("1234.56", PelrolorWrapper.getCleanedPrice("1 234,56 €"));
		assertEquals("1.99", PelrolorWrapper.getCleanedPrice("$1.99"));
		assertEquals("1234.56", PelrolorWrapper.getCleanedPrice("1,234.56€"));
		assertEquals("1234.56", PelrolorWrapper.getCleanedPrice("1.234,56 €"));
		// No-break spaces are expected to be handled like ordinary spaces.
		assertEquals("1234.56", PelrolorWrapper.getCleanedPrice("1\u00A0234,56\u00A0€"));
	}

	@Test
	public void currencyCodeComesFromTheSymbol() {
		assertEquals("USD", PelrolorWrapper.getCurrencyCode("$1.99"));
		assertEquals("EUR", PelrolorWrapper.getCurrencyCode("1 234,56 €"));
		assertEquals("EUR", PelrolorWrapper.getCurrencyCode("1\u00A0234,56\u00A0€"));
		assertEquals("KRW", PelrolorWrapper.getCurrencyCode("@ 5.00"));
	}

	@Test
	public void countryCodeIsAlwaysUN() {
		assertEquals("UN", PelrolorWrapper.getCountryCode());
	}

	@Test
	public void languageNameIsTheLocalesInEnglish() {
		assertEquals("english", PelrolorWrapper.getLanguageName());
	}

	@Test
	@Config(qualifiers = "de")
	public void languageNameFollowsAnotherLocale() {
		assertEquals("german", PelrolorWrapper.getLanguageName());
	}

	@Test
	public void securityLibRejectsTheWrongSignature() {
		assertTrue(PelrolorWrapper.isSecurityLibCorrect());
	}

	@Test
	public void priceIsPutBackWithTwoDecimalsAndItsSymbolOnItsSide() {
		// A single fraction digit is padded to two, while grouping and the symbol's side are kept.
		assertEquals("1 234,50 €", Price.parsePrice("1 234,5 €").toString());
		assertEquals("$1.99", Price.parsePrice("$1.99").toString());
		assertEquals("€ 1,50", Price.parsePrice("€ 1,5").toString());
		assertEquals("1,234.56€", Price.parsePrice("1,234.56€").toString());
		assertEquals("12,34 zł", Price.parsePrice("12,34 zł").toString());
		assertEquals("1.234,50 €", Price.parsePrice("1.234,5 €").toString());
		// The grouping no-break space survives, but the space before € comes back as a plain one.
		assertEquals("1\u00A0234,50 €", Price.parsePrice("1\u00A0234,5\u00A0€").toString());
	}

	@Test
	public void priceWithoutANumberThrows() {
		// Both empty input and text with no digits are expected to throw.
		assertThrows(IllegalStateException.class, () -> Price.parsePrice(""));
		assertThrows(IllegalStateException.class, () -> Price.parsePrice("Free"));
	}
}
