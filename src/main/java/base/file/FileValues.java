/*
 * Static settings and shared mutable state for storing captured pictures and recorded video: a
 * file-name time pattern, suffixes, limits, and per-channel arrays of four slots for stream size,
 * frame rate, frame buffers, save paths and last-save times. The lists, the lock and the stream
 * are not created here, so code that uses a slot must fill it first.
 */
package base.file;

import com.pritevo.dplayer.R;

import java.io.FileOutputStream;
import java.util.LinkedList;

public class FileValues {
	public static final String BASE_PATH = "";//sdcard路径
	public static final String formatString = "yyyy_MM_dd_HH_mm_ss";//设置存储视频的文件名的格式，年月日+时间，将空格用下划线代替
	public static final String saveVideoThumbnailType = ".nail";//视频截图的后缀名     
	
	public static String PROJECT_NAME = "Dplayer";  			/** 存储的指定文件名  */
	public static String PROJECT_PATH = "/data/data/com.pritevo.dplayer";     /** 包含文件名的路径 */
	public static long MAX_RECONN_TIME = 10000; /** SD卡存储时间 */
	
	public static final int MAX_FRAME_COUNT = 30;				//缓存最大帧数
	public static final int MAX_TRY_TIME = 30*5;					//最大重连次数
	
	public static final boolean isTest = false;       //测试用
	/**
	 * Starts null, so it must be assigned before any synchronized block uses it, since
	 * synchronizing on null throws a NullPointerException.
	 */
	public static Object saveVideoDataLock ;   //保存视频时的锁
	public static final int VIDEO_TYPE_MP4 = 0;       //保存视频的格式，MP4
	public static final int VIDEO_TYPE_264 = 1;        //264
	
	
	/**
	 * Indexed by VIDEO_TYPE_MP4 (0 gives .mp4) and VIDEO_TYPE_264 (1 gives .264), so the two
	 * constants and this array must stay in step.
	 */
	public static final String[] saveVideoTypes ={".mp4",".264"};    //保存视频的后缀名
	
	protected static final int CREATE_FILE_USE_FOR_IMAGE = 0;  //文件类型使用规则保存
	protected static final int CREATE_FILE_USE_FOR_VIDEO = 1;	    //文件类型作为视频
	
	/**
	 * Indexed by CREATE_FILE_USE_FOR_IMAGE (0 gives Image) and CREATE_FILE_USE_FOR_VIDEO (1 gives
	 * Video).
	 */
	protected static final String[] createFileUseFor = { "Image", "Video" };   //创建文件之后所在的分类
	protected static final String TAG = "FileUtil";
	
	protected static String[] videoArray = { "mp4","Mp4","MP4","Mpg","264" };
	protected static String[] imgeArray = { "jpg","JPG","png","PNG","ico","ICO","gif","GIF","bmp","BMP" };
	public static int thumbnailDefaultSrcId = R.drawable.default_thumbnail;    //默认视频截图
	protected static int addThumbnailSrcId = R.drawable.add_thumbnail;            //可截图
	/**
	 * Only the array of four slots is created; each LinkedList stays null until some code puts one
	 * into its channel slot.
	 */
	public static LinkedList<byte[]>[] mMp4Buffer = (LinkedList<byte[]>[])new LinkedList[4];//Mp4缓存
	protected static LinkedList<byte[]>[] decodeFramesBuffer = (LinkedList<byte[]>[])new LinkedList[4];//h264缓存
	public static int[] mStreamWidth = new int[4];//视频宽
	public static int[] mStreamHeight = new int[4];//视频高
	public static int[] mStreamFrameRate = new int[4];//视频帧率
	public static FileOutputStream fos = null;//保存视频或旋转截图文件输出流
	public static String[] videosSavePaths = new String[4];//各个通道视频的保存路径
	public static long[] lastSaveVideoDataTimes =new long[4];//各个通道上次保存视频数据的时间
}
