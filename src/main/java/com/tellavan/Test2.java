package com.tellavan;

import java.io.FileInputStream;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.RSAPrivateKey;
import java.security.interfaces.RSAPublicKey;

public class Test2 {
	/**
	 * Loads the certificate from the .crt file and the key pair from the keystore, then prints the
	 * key algorithms and formats and the certificate's start of validity.
	 */
	public static void main(String[] args) throws Exception {
        //1 密钥证书文件  
		CertificateFactory cf = CertificateFactory.getInstance("X.509");  
		FileInputStream in = new FileInputStream("D:\\dopython\\H4\\signing\\h420151211.crt");  
        Certificate c = cf.generateCertificate(in); 
        in.close();

        System.out.println("********************************");
        String pass = "KEYSTORE_PASSWORD";
        
        //2 密钥库文件  
        in = new FileInputStream("D:\\dopython\\H4\\signing\\hichannel.keystore");  
        KeyStore ks = KeyStore.getInstance("JKS");  
        
        ks.load(in, pass.toCharArray());  
        in.close();

        // This replaces the certificate read from the .crt file. The public key used below comes
        // from the keystore entry, not from that file.
        c = ks.getCertificate("h420151211");  

        System.out.println("********************************");
        //4 从密钥库文件中取出一个私钥（私钥库）  
        RSAPrivateKey privateKey = (RSAPrivateKey) ks.getKey("h420151211", pass.toCharArray());  
        //5 从证书实中取出一个公钥 （公钥库）  
        RSAPublicKey publicKey = (RSAPublicKey) c.getPublicKey();  

        //6 打印密钥加密算法  
        System.out.println("公钥加密算法："+publicKey.getAlgorithm());  

        System.out.println("公钥加密格式："+publicKey.getFormat());  
        
        System.out.println("私钥加密算法："+privateKey.getAlgorithm());  
        System.out.println("私钥加密格式："+privateKey.getFormat());
        
        System.out.println("********************************");
        CertificateFactory certificatefactory = CertificateFactory.getInstance("X.509");
        FileInputStream bais = new FileInputStream("D:\\dopython\\H4\\signing\\h420151211.crt");
        // Reads the .crt file again, as an X509Certificate this time, so its validity dates can be
        // read.
        X509Certificate cert = (X509Certificate)certificatefactory.generateCertificate(bais);
        bais.close();
        System.out.println(cert.getNotBefore().toString());
        cert.getNotAfter().toString();
        cert.getIssuerDN().getName();
        cert.getSerialNumber().toString(16);
        cert.getPublicKey();
	}
}
