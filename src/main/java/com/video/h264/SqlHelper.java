/*
 * Stores the device list in one SQLite table whose columns are the public name constants below,
 * with deviceName as primary key. The Context constructor opens or creates the database file and
 * makes sure the table exists; the read and write methods use that connection, so with the
 * no-argument constructor db stays null and they need the other constructor first. Lookups by name
 * or uid scan all rows in Java and compare by column position, while writes take raw WHERE strings
 * from the caller. close, also run from finalize, releases the connection.
 */
package com.video.h264;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.util.ArrayList;

public class SqlHelper{	
	
	private static final String  dbPath = "/data/data/com.pritevo.dplayer/goolink_database20140328.db";  //数据库存储路径
	private static final String  tableName  = "EyeDevice";
	private SQLiteDatabase db;
	
	/**
	 * Column names used as ContentValues keys; they must match the names in the create statements.
	 */
	public static final String RECORD_NAME 		= "deviceName";//索引
	public static final String IPADDRESS 			= "deviceIP";
	public static final String PASSWORD 				= "passWord";
	public static final String PORT 					= "devicePort";
	public static final String USERNAME 			= "userName";
	public static final String TOTAL_COUNT 		= "chanTotal";
	public static final String ALARM_OPEN 	= "alarmOpen";
	public static final String ALARM_COUNT 	= "alarmCount";													
	public static final String DEVICEID = "deviceInfo";
	public static final String VERIFICATION = "veri";
	public static final String VERSION = "version";
	public static final String AUTOID = "autoid";
	public static final String GOOUID= "uid";
	public static final String SERVERINDEX= "serverIndex";
	
	public SqlHelper(Context conn){
		super();
		this.close();
			// openOrCreateDatabase creates the file when absent; the create-if-not-exists
			// statement then leaves an existing table, and its rows, as they are.
			this.db = SQLiteDatabase.openOrCreateDatabase(dbPath,null);
			String  sql = "create table if not exists " + tableName+
         			"(deviceName nvarchar(20) primary key," +
         			"deviceIP nvarchar(20)," +
         			"devicePort integer," +
         			"userName nvarchar(20)," +
         			"passWord nvarchar(20)," +
         			"chanTotal integer," +
         			"alarmOpen integer," +
         			"alarmCount integer,"+
         			"deviceInfo nvarchar(20)," +
         			"veri integer," +
         			"version integer," +
         			"autoid nvarchar(20),"+
         			"uid nvarchar(20),"+
         			"serverIndex nvarchar(20))"; 
			this.db.execSQL(sql);
	}
	
	public SqlHelper (){ }
	
	public SQLiteDatabase openOldDatabase(){
		SQLiteDatabase midDb = null;
		try{
			String dbPath = "/data/data/com.pritevo.dplayer/goolink_database20130814.db";  //数据库存储路径 ,
			// If opening fails, the exception is caught below and a null database is returned;
			// otherwise the caller owns the returned database and must close it.
			midDb = SQLiteDatabase.openDatabase(dbPath, null, 0);	
			// This schema types serverIndex as integer, unlike the nvarchar of the main table.
			String  midSql = "create table if not exists " + tableName+
         			"(deviceName nvarchar(20) primary key," +
         			"deviceIP nvarchar(20)," +
         			"devicePort integer," +
         			"userName nvarchar(20)," +
         			"passWord nvarchar(20)," +
         			"chanTotal integer," +
         			"alarmOpen integer," +
         			"alarmCount integer,"+
         			"deviceInfo nvarchar(20)," +
         			"veri integer," +
         			"version integer," +
         			"autoid nvarchar(20),"+
         			"uid nvarchar(20),"+
         			"serverIndex integer)"; 
			if(midDb != null){
				midDb.execSQL(midSql);				
			}
		}catch(SQLiteException e){
			e.printStackTrace();
		}catch(Exception e){
			e.printStackTrace();
		}
    	return midDb;
	}
	
	
	public void removeOldDatabase(Context context){
		String dbPath = "/data/data/com.pritevo.dplayer/goolink_database20130814.db";  //数据库存储路径 ,
		context.deleteDatabase(dbPath);
	}
	
	@Override
	protected void finalize() throws Throwable {
		this.close();
		super.finalize();
	}
	
	/**
	 * Fills all fourteen columns; the six-argument overload below fills only the first six, so
	 * update2 leaves the rest of a row unchanged and insert2 leaves them null.
	 */
	private ContentValues MakeContentValues(String recordname,String username,String password,
			String ipadress,int port,int total_count,int alarm_open,int alarm_count,String deviceId,int verification,int version,String autoID,String gooUID,String serverIndex){
    			ContentValues cv = new ContentValues();
    			cv.put(RECORD_NAME, recordname);
    			cv.put(USERNAME, username);
    			cv.put(PASSWORD, password);
    			cv.put(IPADDRESS, ipadress);
    			cv.put(PORT, port);
    			cv.put(TOTAL_COUNT, total_count);
    			cv.put(ALARM_OPEN, alarm_open);
    			cv.put(ALARM_COUNT, alarm_count);
    			cv.put(DEVICEID, deviceId);
    			cv.put(VERIFICATION ,verification);
    			cv.put(VERSION ,version);
    			cv.put(AUTOID ,autoID);
    			cv.put(GOOUID ,gooUID);
    			cv.put(SERVERINDEX, serverIndex);
		return cv;
	}
    
    public void insert(String recordname,String username,String password,String ipadress,int port,int total_count,int alarm_open,int alarm_count,String deviceId,int veri,int version,String autoID,String gooUID,String serverIndex)
    {
		ContentValues cv = MakeContentValues(recordname,username,password,ipadress,port,total_count,alarm_open,alarm_count, deviceId,veri,version,autoID,gooUID,serverIndex);

		// SQLiteDatabase.insert reports a failure, such as a second row with the same deviceName,
		// as a -1 return rather than an exception, and that return is not checked here.
		db.insert(tableName, null, cv);
		
    }
    
    public void update(String where,String recordname,String username,String password,String ipadress,int port,int total_count,int alarm_open,int alarm_count,String deviceId,int veri,int version,String autoID,String gooUID,String serverIndex)
    {
    	ContentValues cv = MakeContentValues(recordname,username,password,ipadress,port,total_count,alarm_open,alarm_count, deviceId,veri,version,autoID,gooUID,serverIndex);
    	
    	// where is used verbatim as the WHERE clause with no bound arguments; a null clause
    	// updates every row.
    	db.update(tableName, cv, where, null);
    }
    
    
    public void update2(String where,String recordname,String username,String password,String ipadress,int port,int total_count)
    {
    	ContentValues cv = MakeContentValues(recordname,username,password,ipadress,port,total_count);
    	
    	db.update(tableName, cv, where, null);
    }
    
    private ContentValues MakeContentValues(String recordname,String username,String password,String ipadress,int port,int total_count){
		ContentValues cv = new ContentValues();
		cv.put(RECORD_NAME, recordname);
		cv.put(USERNAME, username);
		cv.put(PASSWORD, password);
		cv.put(IPADDRESS, ipadress);
		cv.put(PORT, port);
		cv.put(TOTAL_COUNT, total_count);
		return cv;
	}
    
    public void insert2(String recordname,String username,String password,String ipadress,int port,int total_count)
    {
    	ContentValues cv = MakeContentValues(recordname,username,password,ipadress,port,total_count);
    	db.insert(tableName, null, cv);
    }
    
   
    public void delete(String recordname){
    	// The argument is used as the whole WHERE clause, not as a device name, so callers pass a
    	// condition; null deletes every row.
    	db.delete(tableName, recordname, null);
    }
    
    public boolean query(String recordname)
    {
    	// Reads every row and compares column 0 (deviceName) in Java; the cursor is closed on both
    	// the found and not-found paths.
    	Cursor c = db.query(tableName, null, null, null, null, null, null, null);
		if (c.moveToFirst())
		{
			do 
			{
				String  record = c.getString(0);
				if (record.equals(recordname))
				{
					c.close();
					return true;
				}
			}while(c.moveToNext());
		}
		c.close();
    	
    	return false;  	
    }
    public boolean queryByUID(String recordname)
    {
    	Cursor c = db.query(tableName, null, null, null, null, null, null, null);
    	if (c.moveToFirst())
    	{
    		do 
    		{
    			// Index 12 is uid in the declared column order, since the query selects all
    			// columns. equals is called on the argument, so a null uid in a row is tolerated
    			// but a null argument is not.
    			String  record = c.getString(12);
    			if (recordname.equals(record))
    			{
    				c.close();
    				return true;
    			}
    		}while(c.moveToNext());
    	}
    	c.close();
    	return false;  	
    }
    public String queryRecordNameByUID(String recordname)
    {
    	Cursor c = db.query(tableName, null, null, null, null, null, null, null);
    	if (c.moveToFirst())
    	{
    		do 
    		{
    			String  record = c.getString(12);
    			if (recordname.equals(record))
    			{
    				// Returns column 0, the deviceName of the first row whose uid matches, or null
    				// when none does.
    				String name = c.getString(0);
    				c.close();
    				return name;
    			}
    		}while(c.moveToNext());
    	}
    	c.close();
    	return null;  	
    }
    
    public int  queryIndex(String recordname)
    {	
    	int index = 0;
    	Cursor c = db.query(tableName, null, null, null, null, null, null, null);
		if (c.moveToFirst())
		{
			do 
			{
				String  record = c.getString(0);
				if (record.equals(recordname))
				{
					c.close();
					return index;
				}
				// index counts rows in cursor order, so with rows A, B, C a lookup of C returns 2.
				// No match also returns 0.
				index++;
			}while(c.moveToNext());
		}
		c.close();
    	
    	return 0;
    	
    }
    
    /**
     * The argument is the selection clause; the caller receives an open cursor and must close it.
     */
    public Cursor getCursor(String recordname){
    	Cursor c = db.query(tableName, null, recordname, null, null, null, null, null);  
    	return c;
    }
    
    public String[] getList()
    {
    	ArrayList <String> arrayList=null;
    	String[] string = null;
    	Cursor c = db.query(tableName, null, null, null, null, null, null, null);
		// An empty table makes this return null rather than an empty array.
		if (c.moveToFirst())
		{
			int size = 0;
			arrayList = new ArrayList<String>();
			do 
			{
				arrayList.add(c.getString(0));  
				size++;
			}while(c.moveToNext());
			if (size != 0) {
				string = new String[size];
				for(int j = 0; j < size; j++)
					string[j] = arrayList.get(j);
			}
		}
		c.close();
    	return string;
    }
    
    public void close()
    {
    	// Checks both null and open state, so repeated calls, and calls before any database was
    	// opened, do nothing.
    	if (db != null)
    	{
    		if (db.isOpen())
    		{
    			db.close();
    		}
    	}
    }
    
    /**
     * A null callback returns before querying. The callback sees the same cursor moved to each row
     * in turn; it is closed in finally even when the callback throws, so the callback must not
     * keep it.
     */
    public void iterate(final IterateCallBack back)
    {
    	if (back == null)
    		return;
    	Cursor c = db.query(tableName, null, null, null, null, null, null, null);  
		try {
			if (c.moveToFirst())
			{
				do {
					back.onIterate(c);
				} while(c.moveToNext());
			}
		} finally {
			c.close();
		}
    }
    
    public static interface IterateCallBack {
    	public void onIterate (Cursor cursor);
    }
}
