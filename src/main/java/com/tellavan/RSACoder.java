package com.tellavan;

import java.security.Key;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.Base64;
import java.util.Map;

import javax.crypto.Cipher;

/**
 * RSA 加解密与签名, 密钥以 Base64 字符串传递
 */
public class RSACoder {
	public static final String KEY_ALGORITHM = "RSA";
	public static final String SIGNATURE_ALGORITHM = "SHA256withRSA";
	/**
	 * Map keys under which getPublicKey and getPrivateKey look up Key objects; a missing entry
	 * makes the getEncoded call throw NullPointerException.
	 */
	private static final String PUBLIC_KEY = "RSAPublicKey";
	private static final String PRIVATE_KEY = "RSAPrivateKey";

	public static String getPublicKey(Map<String, Object> keyMap) {
		return encryptBASE64(((Key) keyMap.get(PUBLIC_KEY)).getEncoded());
	}

	public static String getPrivateKey(Map<String, Object> keyMap) {
		return encryptBASE64(((Key) keyMap.get(PRIVATE_KEY)).getEncoded());
	}

	/**
	 * The string is Base64 of the X.509 encoding that a public key's getEncoded gives, so
	 * getPublicKey output can be passed back here.
	 */
	private static PublicKey publicKey(String key) throws Exception {
		return KeyFactory.getInstance(KEY_ALGORITHM).generatePublic(new X509EncodedKeySpec(decryptBASE64(key)));
	}

	/**
	 * Expects Base64 of the PKCS#8 encoding, as getPrivateKey produces.
	 */
	private static PrivateKey privateKey(String key) throws Exception {
		return KeyFactory.getInstance(KEY_ALGORITHM).generatePrivate(new PKCS8EncodedKeySpec(decryptBASE64(key)));
	}

	/**
	 * One doFinal call with the provider's default RSA transformation, so data must fit a single
	 * RSA block for the key size; longer input throws.
	 */
	private static byte[] cipher(int mode, Key key, byte[] data) throws Exception {
		Cipher cipher = Cipher.getInstance(KEY_ALGORITHM);
		cipher.init(mode, key);
		return cipher.doFinal(data);
	}

	public static byte[] encryptByPublicKey(byte[] data, String key) throws Exception {
		return cipher(Cipher.ENCRYPT_MODE, publicKey(key), data);
	}

	public static byte[] decryptByPrivateKey(byte[] data, String key) throws Exception {
		return cipher(Cipher.DECRYPT_MODE, privateKey(key), data);
	}

	/**
	 * Output of this method is read back with decryptByPublicKey; the other pair is
	 * encryptByPublicKey and decryptByPrivateKey.
	 */
	public static byte[] encryptByPrivateKey(byte[] data, String key) throws Exception {
		return cipher(Cipher.ENCRYPT_MODE, privateKey(key), data);
	}

	public static byte[] decryptByPublicKey(byte[] data, String key) throws Exception {
		return cipher(Cipher.DECRYPT_MODE, publicKey(key), data);
	}

	/**
	 * 用私钥签名, 返回 Base64
	 */
	public static String sign(byte[] data, String privateKey) throws Exception {
		Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
		signature.initSign(privateKey(privateKey));
		signature.update(data);
		return encryptBASE64(signature.sign());
	}

	/**
	 * 用公钥验证签名
	 */
	public static boolean verify(byte[] data, String publicKey, String sign) throws Exception {
		Signature signature = Signature.getInstance(SIGNATURE_ALGORITHM);
		signature.initVerify(publicKey(publicKey));
		signature.update(data);
		// sign must be the Base64 text that sign() returns; malformed Base64 throws
		// IllegalArgumentException rather than returning false.
		return signature.verify(decryptBASE64(sign));
	}

	public static String encryptBASE64(byte[] data) {
		return Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decryptBASE64(String data) {
		return Base64.getDecoder().decode(data);
	}

	/**
	 * Decodes with the platform default charset.
	 */
	public static String bytesToString(byte[] data) {
		return new String(data);
	}
}
