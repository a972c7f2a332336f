/*
 * Reads and writes a device UID record: a 4-byte RCFG_TLV_HEAD followed by a 64-byte UID buffer.
 * deserialize skips iReadBefore bytes, parses the header from its own 4-byte copy and fills UID.
 * serialize writes the header's bytes and then the buffer, so t must be set before it is called.
 */
package com.pritevo.dplayer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

//设备UID
class RCFG_TLV_UID_t{
	RCFG_TLV_HEAD t;
	byte[] UID = new byte[64];
	
	public static int GetStructSize(){
		// 4 header bytes + 64 UID bytes.
		return 68;
	}
	
	/**
	* 将字节流转换为对象。
	* 
	* @param data /                字节流。
	* @param iReadBefore/          略过字节个数。
	* @return  RCFG_TLV_UID_t。
	*/
	static public RCFG_TLV_UID_t deserialize(byte[] data , int iReadBefore) throws IOException 
	{   
	   ByteArrayInputStream bais = new ByteArrayInputStream(data);
	   DataInputStream dis = new DataInputStream(bais);
       RCFG_TLV_UID_t daHead = new RCFG_TLV_UID_t();
       
       dis.read(data,0,iReadBefore);
       byte[] testbyte = new byte[4];
       
       dis.read(testbyte,0,4);
       daHead.t = RCFG_TLV_HEAD.deserialize(testbyte, 0);
       
       dis.read(daHead.UID,0,64);
       
       bais.close();
	   dis.close();
       return daHead;
	}
	
	/**
	* 将对象转换为字节流。
	*/
	public byte[] serialize() throws IOException 
	{   
	   ByteArrayOutputStream baos = new ByteArrayOutputStream();
	   DataOutputStream dos = new DataOutputStream(baos);
	   
	   dos.write(t.serialize(),0,RCFG_TLV_HEAD.GetStructSize());
	   
	   // Always writes 64 bytes, so a shorter UID array makes this write throw.
	   dos.write(UID,0,64);
	   baos.close();
	   dos.close();
	   return baos.toByteArray();
	}
}
