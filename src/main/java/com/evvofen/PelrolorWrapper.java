/*
 * Static helpers that report a price string's cleaned number and currency code, a fixed country
 * code and the device language name. They also run a self-check that the billing signature
 * verifier rejects a bad signature.
 */
package com.evvofen;

import android.util.Log;

import com.android.vending.billing.Security;

import java.util.Locale;

public class PelrolorWrapper {
	private static final String TAG = "PelrolorWrapper";

	public static String getCleanedPrice(String locPrice) {
		// Each call parses locPrice again, and input without digits makes parsePrice throw.
		return Price.parsePrice(locPrice).getCleanedPrice();
	}

	public static String getCurrencyCode(String locPrice) {
		return Price.parsePrice(locPrice).getCurrencyCode();
	}

	public static String getCountryCode() {
		return "UN";
	}

	public static String getLanguageName() {
		// Gives the default locale's language named in English and lowercased, e.g. "french".
		return Locale.getDefault().getDisplayLanguage(Locale.US).toLowerCase();
	}

	// Verifies that the billing security library rejects a purchase with a deliberately wrong signature
	public static boolean isSecurityLibCorrect() {
		final String base64EncodedPublicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAhxoBNTZ1jvvK1QpWvOMby3dQGBly5jWTmTJqPlxSdeO0s7Sj0CgiGqz1rKNCjh1b2trGuYReylrL1DOALe2hE3LMHgy+hwGDaVTJDfPgHy1j58Da8juM6DVg7NQRS6hoMryr90paS0WPFAFy01Vwu7q4j40wz51nQ8HdG90ywb6T33ppCO+afVMjpJ4eUgF0VjVoYA7ZKenp1gQSCHjXZDWNfJG3KwjLLSaJLTRYWuXLk8Z5XybkWkFzkWFcja4+B/cM/+HgvGht/trz7CS/RUhnm6T5qjcmJ1pCleh6Ds+1RF2d3sH9JMkpL5V2YjrFYIaAg/N5HaUKKUEkIM15WQIDAQAB";
		String signedData = "{\"orderId\":\"6163088689548271601\",\"packageName\":\"com.tag.runngun\",\"productId\":\"rng1001\",\"purchaseTime\":1385508291260,\"purchaseState\":0,\"developerPayload\":\"02657378-8146-4018-b2a5-96ca74c2de0e\",\"purchaseToken\":\"PURCHASE_TOKEN_PLACEHOLDER\"}";
		String signature = "dGhpcyBpcyB3cm9uZyBzaWduaXR1cmU=";
		// The check passes only when verifyPurchase rejects this fixed data and signature; an
		// acceptance is logged and reported as false.
		if (Security.verifyPurchase(base64EncodedPublicKey, signedData, signature)) {
			Log.e(TAG, "Wrong signature was consumed as correct!");
			return false;
		}
		
		return true;
	}
}
