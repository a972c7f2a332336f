/*
 * Decodes a login record laid out as a 4-byte RCFG_TLV_HEAD, a 16-byte username and a 16-byte
 * password, after skipping iReadBefore leading bytes of the input.
 */
package com.pritevo.dplayer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

class RCFG_TLV_LOGIN_t{
	RCFG_TLV_HEAD t;
	byte[] login_username = new byte[16];
	byte[] login_password = new byte[16];
	
	public static int GetStructSize(){
		// 4 header bytes + 16 + 16.
		return 36;
	}
	
	/**
	* 将字节流转换为对象。
	* 
	* @param data /                字节流。
	* @param iReadBefore/          略过字节个数。
	* @return  RCFG_TLV_LOGIN_t。
	*/
	static public RCFG_TLV_LOGIN_t deserialize(byte[] data , int iReadBefore) throws IOException 
	{   
	   ByteArrayInputStream bais = new ByteArrayInputStream(data);
	   DataInputStream dis = new DataInputStream(bais);
       RCFG_TLV_LOGIN_t daHead = new RCFG_TLV_LOGIN_t();
       
       dis.read(data,0,iReadBefore);
       byte[] testbyte = new byte[4];
       
       // The header is copied into its own 4-byte array and parsed at offset 0, so RCFG_TLV_HEAD
       // never sees the skipped prefix.
       dis.read(testbyte,0,4);
       daHead.t = RCFG_TLV_HEAD.deserialize(testbyte, 0);
       
       dis.read(daHead.login_username,0,16);
       dis.read(daHead.login_password,0,16);
       
       bais.close();
	   dis.close();
       return daHead;
	}
}
