// Stand-in for the billing library's Security class, which is not here: a real SHA1withRSA check.
package com.android.vending.billing;

import java.security.KeyFactory;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;

public class Security {
	// True only when signature (base64) signs signedData under base64PublicKey (X.509 RSA).
	public static boolean verifyPurchase(String base64PublicKey, String signedData, String signature) {
		try {
			Signature sig = Signature.getInstance("SHA1withRSA");
			sig.initVerify(KeyFactory.getInstance("RSA").generatePublic(
					new X509EncodedKeySpec(Base64.getDecoder().decode(base64PublicKey))));
			sig.update(signedData.getBytes("UTF-8"));
			return sig.verify(Base64.getDecoder().decode(signature));
		} catch (Exception e) {
			return false;
		}
	}
}
