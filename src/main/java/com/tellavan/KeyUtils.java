package com.tellavan;

import com.tellavan.jfinal.config.AppProperty;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.HashMap;
import java.util.Map;

/**
 * Shared single instance handed out by me(); the class keeps no per-call state, so every caller
 * uses the same object.
 */
public class KeyUtils {
	private static KeyUtils key = new KeyUtils();
	public static KeyUtils me() {
		return key;
	}
	public String prosKey(String machine){
		return prosKey(machine,null);
	}
	/**
	 * Builds the string machine####type####date, encrypts it with the keystore's private key and
	 * returns it as Base64. Returns null on any failure, so callers must check for null.
	 */
	public String prosKey(String machine,String trydate){
		String pass = "KEYSTORE_PASSWORD";
        try {
            //2 密钥库文件  
            FileInputStream in = new FileInputStream(AppProperty.me().resourceKeypath());  
            KeyStore ks = KeyStore.getInstance("JKS");  
            ks.load(in, pass.toCharArray());  
            Certificate c = ks.getCertificate("h420151211");  
              
            //4 从密钥库文件中取出一个私钥（私钥库）  
            RSAPrivateKey privateKey = (RSAPrivateKey) ks.getKey("h420151211", pass.toCharArray());  
  
            //5 从证书实中取出一个公钥 （公钥库）  
            RSAPublicKey publicKey = (RSAPublicKey) c.getPublicKey();  
            
    		Map<String,Object> map = new HashMap<>(2);
    		map.put("RSAPublicKey", publicKey);
    		map.put("RSAPrivateKey", privateKey);
    		RSACoder.getPublicKey(map);
    		String sk = RSACoder.getPrivateKey(map);
			
			// A null trydate selects the "(h4)" type and the fixed date "20160310". Any non-null
			// value, even an empty one, selects "(ios)" and is used as given.
			String type = trydate == null ? "(h4)" : "(ios)";
			trydate = trydate == null ? "20160310" : trydate;
			//需要加密的字符串。
			String machineNo = machine+"####"+type+"####"+trydate;
			System.out.println("machineNo>"+machineNo);
			
			//用私钥加密后的数据。然后，乙方可以用此密钥对应的公钥解密这段数据。
			byte[] newsks = RSACoder.encryptByPrivateKey(machineNo.getBytes(),sk);
			// Holders of the matching public key can decode this Base64 and decrypt it to recover
			// the machine string.
			String newskss = RSACoder.encryptBASE64(newsks);
			System.out.println("私钥加密后的数据："+newskss);
			in.close();
			return newskss;
        } catch (FileNotFoundException e) {  
            e.printStackTrace();  
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
        // Reached only when an exception was caught and printed.
        return null;
	}
	public static void main(String[] args) throws Exception {
		me().prosKey("AE27245C");
	}
}
