/*
 * Decodes a software-version record: a 4-byte RCFG_TLV_HEAD followed by a 32-byte version buffer,
 * after skipping iReadBefore leading bytes of the input.
 */
package com.pritevo.dplayer;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;

//软件版本信息
class RCFG_TLV_VERSION_t{
	RCFG_TLV_HEAD t;
	byte[] sw_version = new byte[32];
	
	public static int GetStructSize(){
		// 4 header bytes + 32 version bytes.
		return 36;
	}
	
	/**
	* 将字节流转换为对象。
	* 
	* @param data /                字节流。
	* @param iReadBefore/          略过字节个数。
	* @return  RCFG_TLV_VERSION_t。
	*/
	static public RCFG_TLV_VERSION_t deserialize(byte[] data , int iReadBefore) throws IOException 
	{   
	   ByteArrayInputStream bais = new ByteArrayInputStream(data);
	   DataInputStream dis = new DataInputStream(bais);
       RCFG_TLV_VERSION_t daHead = new RCFG_TLV_VERSION_t();
       
       dis.read(data,0,iReadBefore);
       byte[] testbyte = new byte[4];
       
       dis.read(testbyte,0,4);
       daHead.t = RCFG_TLV_HEAD.deserialize(testbyte, 0);
       
       // Keeps the raw bytes; no conversion to text happens here.
       dis.read(daHead.sw_version,0,32);
       
       bais.close();
	   dis.close();
       return daHead;
	}
}
