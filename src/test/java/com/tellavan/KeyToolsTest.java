package com.tellavan;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.tellavan.jfinal.config.AppProperty;

import java.io.File;
import java.io.FileInputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

/** The machine key of KeyUtils and the RSA helpers under it. */
public class KeyToolsTest {

	/**
	 * Opens the keystore with the alias and password that keytool uses in the test below. The
	 * Base64 text is decrypted with that certificate's public key.
	 */
	static String decryptWithPublicKey(String key, File keystore) throws Exception {
		KeyStore ks = KeyStore.getInstance("JKS");
		try (FileInputStream in = new FileInputStream(keystore)) {
			ks.load(in, "KEYSTORE_PASSWORD".toCharArray());
		}
		Map<String, Object> map = new HashMap<>();
		// RSACoder.getPublicKey reads the key from the map under "RSAPublicKey", as the round-trip
		// test also shows.
		map.put("RSAPublicKey", ks.getCertificate("h420151211").getPublicKey());
		return RSACoder.bytesToString(RSACoder.decryptByPublicKey(RSACoder.decryptBASE64(key), RSACoder.getPublicKey(map)));
	}

	@Test
	public void prosKeyIsReadBackWithThePublicKey() throws Exception {
		File keystore = new File(AppProperty.me().resourceKeypath());
		// Removing the keystore first means prosKey must answer null before any key exists.
		keystore.delete();
		assertNull(KeyUtils.me().prosKey("AE27245C"));
		keystore.getParentFile().mkdirs();
		// Runs keytool from the running JRE to write a fresh 2048-bit RSA pair as JKS.
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool", "-genkeypair",
				"-alias", "h420151211", "-keyalg", "RSA", "-keysize", "2048", "-storetype", "JKS", "-dname", "CN=test",
				"-keystore", keystore.getPath(), "-storepass", "KEYSTORE_PASSWORD", "-keypass", "KEYSTORE_PASSWORD")
				.inheritIO().start();
		// Exit code 0 proves the keystore file exists before prosKey is asked again.
		assertEquals(0, keytool.waitFor());
		// Without a date the text carries "(h4)" and a fixed date. With "20261212" it reads
		// "AE27245C####(ios)####20261212".
		assertEquals("AE27245C####(h4)####20160310", decryptWithPublicKey(KeyUtils.me().prosKey("AE27245C"), keystore));
		assertEquals("AE27245C####(ios)####20261212", decryptWithPublicKey(KeyUtils.me().prosKey("AE27245C", "20261212"), keystore));
	}

	@Test
	public void rsaRoundTripsBothWaysAndVerifiesSignatures() throws Exception {
		KeyPairGenerator gen = KeyPairGenerator.getInstance("RSA");
		gen.initialize(1024);
		Map<String, Object> map = new HashMap<>();
		KeyPair pair = gen.generateKeyPair();
		map.put("RSAPublicKey", pair.getPublic());
		map.put("RSAPrivateKey", pair.getPrivate());
		String pk = RSACoder.getPublicKey(map);
		String sk = RSACoder.getPrivateKey(map);
		byte[] data = "1449800000000".getBytes();
		assertArrayEquals(data, RSACoder.decryptByPrivateKey(RSACoder.encryptByPublicKey(data, pk), sk));
		// Both directions must round-trip: public to private, and private to public.
		assertArrayEquals(data, RSACoder.decryptByPublicKey(RSACoder.encryptByPrivateKey(data, sk), pk));
		String sign = RSACoder.sign(data, sk);
		assertTrue(RSACoder.verify(data, pk, sign));
		// Changing one digit of the data must fail verification.
		assertFalse(RSACoder.verify("1449800000001".getBytes(), pk, sign));
	}
}
