/*
 * Holds the four-byte type/length header that begins each configuration record, reading it from a
 * byte array at a given offset and writing it back out. deserialize skips iReadBefore bytes and
 * then decodes two 2-byte shorts with MyUtil.bytes2short. serialize passes each short through
 * short2bytes and then ChangeByteOrder before writing it.
 */
package com.pritevo.dplayer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

class RCFG_TLV_HEAD{
	short type;
	
	short len;
	
	public static int GetStructSize(){
		// Two 2-byte shorts: type, then len.
		return 4;
	}
	
	/**
	* 将字节流转换为对象。
	* 
	* @param data /                字节流。
	* @param iReadBefore/          略过字节个数。
	* @return   RCFG_TLV_HEAD。
	*/
	static public RCFG_TLV_HEAD deserialize(byte[] data , int iReadBefore) throws IOException
	{  
	   ByteArrayInputStream bais = new ByteArrayInputStream(data);
	   DataInputStream dis = new DataInputStream(bais);
       RCFG_TLV_HEAD daHead = new RCFG_TLV_HEAD();
       
       MyUtil m_util = new MyUtil();
       
       // Moves the stream past iReadBefore bytes; they are copied back onto the same positions of
       // data, so the array's contents stay the same.
       dis.read(data,0,iReadBefore);
       byte[] testbyte = new byte[2];
       
       dis.read(testbyte,0,2);
       daHead.type = m_util.bytes2short(testbyte);
       
       dis.read(testbyte,0,2);
       daHead.len = m_util.bytes2short(testbyte);
       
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
	   MyUtil m_util = new MyUtil();
	   
	   // Only the write path reorders bytes, so the bytes written differ from the raw bytes that
	   // deserialize reads.
	   dos.write(m_util.ChangeByteOrder(m_util.short2bytes(this.type),2),0,2);
	   dos.write(m_util.ChangeByteOrder(m_util.short2bytes(this.len),2),0,2);
	   baos.close();
	   dos.close();
	   return baos.toByteArray();
	}
}
