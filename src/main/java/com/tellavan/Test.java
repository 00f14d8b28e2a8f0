package com.tellavan;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class Test {

	/**
	 * Console walkthrough of the keystore key pair. It round-trips the data both ways and also
	 * signs and verifies it.
	 */
	public static void main(String[] args) {
        String pass = "KEYSTORE_PASSWORD";
        try {
            //2 密钥库文件  
            FileInputStream in = new FileInputStream("D:\\dopython\\H4\\signing\\hichannel.keystore");  
            KeyStore ks = KeyStore.getInstance("JKS");  
            ks.load(in, pass.toCharArray());  
            in.close();
            
            Certificate c = ks.getCertificate("h420151211");  

//          4 从密钥库文件中取出一个私钥（私钥库）  
            RSAPrivateKey privateKey = (RSAPrivateKey) ks.getKey("h420151211", pass.toCharArray());  

            //5 从证书实中取出一个公钥 （公钥库）  
            RSAPublicKey publicKey = (RSAPublicKey) c.getPublicKey();  
            
            //6 打印密钥加密算法  
            System.out.println("公钥加密算法："+publicKey.getAlgorithm());  

            System.out.println("公钥加密格式："+publicKey.getFormat());  
            
            System.out.println("私钥加密算法："+privateKey.getAlgorithm());  
            System.out.println("私钥加密格式："+privateKey.getFormat());             
            
    		Map<String,Object> map = new HashMap<>(2);
    		map.put("RSAPublicKey", publicKey);
    		map.put("RSAPrivateKey", privateKey);
    		String pk = RSACoder.getPublicKey(map);
    		String sk = RSACoder.getPrivateKey(map);
    		
    		
			System.out.println("********************************");
			//需要加密的字符串。
			String str = new Date().getTime()+"";
			System.out.println("公钥需要加密的字符串："+str);
			
			
	       
			System.out.println("********************************");
			//用乙方的公钥加密后的数据。然后，乙方可以用自己的密钥（私钥）解开这段数据。
			byte[] pks = RSACoder.encryptByPublicKey(str.getBytes(),pk);
			String pkss = RSACoder.encryptBASE64(pks);
			System.out.println("公钥加密后的数据："+pkss);
			
			
	 
			System.out.println("********************************");
			//用自己的私钥解密后的数据。然后乙方可以查看这个数据。
			byte[] sks = RSACoder.decryptByPrivateKey(pks,sk);
			String skss = RSACoder.bytesToString(sks);
			System.out.println("私钥解密后的数据："+skss);
			
			

			
			System.out.println("********************************");
			System.out.println("********************************");
			//需要加密的字符串。
			String str_new = new Date().getTime()+"";
			System.out.println("私钥需要加密的字符串："+str_new);
			
			System.out.println("********************************");
			//用私钥加密后的数据。然后，乙方可以用此密钥对应的公钥解密这段数据。
			byte[] newsks = RSACoder.encryptByPrivateKey(str_new.getBytes(),sk);
			String newskss = RSACoder.encryptBASE64(newsks);
			System.out.println("私钥加密后的数据："+newskss);
			
			
	 
			System.out.println("********************************");
			//使用私钥对数据进行签名。在不改密钥对的情况下，生成的签名相同。
			String s = RSACoder.sign(str_new.getBytes(),sk);
			System.out.println("私钥对数据的签名为："+s);
			

		    System.out.println("********************************");
		    //签名认证只用公钥即可，不用密钥（私钥）。
		    boolean verflag = RSACoder.verify(str_new.getBytes(),pk,s);
		    System.out.println("公钥对数据的验签结果："+verflag);
		    
		    
		    System.out.println("********************************");
		    //用公钥数据进行解密。
			byte[] newpks = RSACoder.decryptByPublicKey(newsks, pk);
			String newpkss = RSACoder.bytesToString(newpks);
			System.out.println("公钥对私钥数据解密："+newpkss);
            
        } catch (Exception e) {  
            e.printStackTrace();  
        }  
	}
	
}
