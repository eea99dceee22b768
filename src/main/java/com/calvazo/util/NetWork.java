/*
 * Fetches a signature image from the server in two HTTP steps and stores it on external storage.
 * getImgFromServer builds the query on ip_sign from the encoded name, a style derived from typ,
 * the settings and a key. getServerImagePath GETs that URL and uses XmlProcess to read the image's
 * server path from the XML reply. getInputStreamFromServer opens that path, and the decoded bitmap
 * is written as a PNG named after the current time. Exceptions are mostly caught and printed, so
 * failures surface as null return values.
 */
package com.calvazo.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.util.Log;

import com.sdfc.CUtil;

import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;

import org.w3c.dom.Document;

/**
 * 封装了网络操作。
 * 包括连接签名服务器  将生成的图片保存到sd卡等。
 */
public class NetWork
{
	
	private String ip  = new CUtil().getIP();
	/**
	 * Ends with "&" so that getImgFromServer can append its own parameters directly.
	 */
	public String ip_sign 	= "http://"+ip+":8888/poetrymdo/PoetryServlet?us=android&pa=PASSWORD_PLACEHOLDER&";
	
	/**
	 * One parser per NetWork, reused for every reply.
	 */
	private XmlProcess xmlProcess =null;
	
	
	public NetWork()
	{
		xmlProcess = new XmlProcess();
	}

	
	/**
	 * 功能：通过requrl地址获取图片在服务器上的路径。
	 * 参数：requrl是签名服务器的连接字符串。
	 * 返回值：将要返回的图片在服务器上的路径。
	 */
	public String getServerImagePath(String requrl)
	{
		//创建URL
		String imagepath = null;
		try {
			URL url = new URL(requrl);
			//创建HttpURLConnection
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			//设置HttpURLConnection的一些属性
			conn.setRequestMethod("GET");
			// Only a six-second read timeout is set; connecting uses the connection's default
			// timeout.
			conn.setReadTimeout(6*1000);
			StringBuffer sb = new StringBuffer();  
	        String str;
	        String callback;
	        //获取服务器返回的信息
	        BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(),"iso8859-1"));
            // readLine drops line breaks, so the lines are joined with nothing between them.
            // Reading as ISO-8859-1 maps each byte to one char, so getBytes("iso8859-1") restores
            // the original bytes for decoding as UTF-8.
            while( (str = in.readLine()) != null){  
                sb.append(str);             
            }  
            in.close();
            conn.disconnect();
            //信息转码为UTF-8
            callback = new String(sb.toString().getBytes("iso8859-1"),"UTF-8");
            callback = callback.replace("''", " ");
            // Replaces the literal two characters slash and n with a real newline plus three
            // spaces.
            callback = callback.replace("/n", "\n   ");
            //解析xml
            Document dom = xmlProcess.getXmlDocumentFromXmlString(callback);
            //判断是否有效名称，若0则有效
            String status = xmlProcess.getStatusFromDocument(dom);
            if("0".equals(status))
            {
            	//返回图片在服务器上的路径。
            	imagepath = xmlProcess.getImagePathFromDocument(dom);
            }else{
            	// On a non-zero status this message string is returned in place of a path.
            	imagepath = "该字无效或网络连接错误……";
            }
		} catch (Exception e) {
			if(e.getMessage()!=null && e.getMessage().contains("Connection refused"))
			{
			}
			System.out.println("异常msg:" + e.getMessage());
			e.printStackTrace();
		}
		// Any exception, including a reply that fails to parse and leaves the Document null,
		// yields null.
		return imagepath;
	
	}
	
	/**
	 * 功能：通过图片在服务器上的路径获取图片流。
	 * 参数：requrl是签名图片在服务器上的路径。
	 * 返回值：返回图片流。
	 */
	public InputStream getInputStreamFromServer(String requrl)
	{
		InputStream in = null;
		try {
			//URL
			URL url = new URL(requrl);
			//URLConnection
			URLConnection conn = url.openConnection();
			//获取信息
			@SuppressWarnings("unused")
			Object content = conn.getContent();
			//获取流
			in  = conn.getInputStream();
			
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Null on a malformed URL or an I/O error. Otherwise the caller owns and closes the
		// stream.
		return in;
	}
	
	/**
	 * 功能：从签名服务器获取签名图片并保存到sd卡缓存目录下。
	 * 返回值：返回保存的File，出错时返回null。
	 */
	public File getImgFromServer(String  name,String typ,String item,String yanshu,String song)
	{
		String nameEncode = null;
		try {
			// Only the name is URL-encoded, so non-ASCII characters survive in the query string.
			nameEncode = URLEncoder.encode(name,"utf-8");
		} catch (UnsupportedEncodingException e1) {
			e1.printStackTrace();
		}
		// Lies outside any try block, so a non-numeric typ throws NumberFormatException to the
		// caller.
		int typInt = Integer.valueOf(typ);
		int style = 0;
		// typ 1 to 5 maps to style 0 to 4, so "3" gives style 2. Any other value keeps style 0,
		// the same as typ 1.
		switch(typInt)
		{
		case 1:
			style = 0;
			break;
		case 2:
			style = 1;
			break;
		case 3:
			style = 2;
			break;
		case 4:
			style = 3;
			break;
		case 5:
			style = 4;
			break;
		default:
			break;	
		}
		// item, yanshu and song are appended unencoded, and the key is computed from the unencoded
		// name.
		String url = ip_sign+"name1="+nameEncode+"&item="+item+"&style="+style+"&yanshu="+yanshu+"&song="+song+"&key="+new CUtil().getKey(name);
		File saveFile = null;
		try{
			String returnurl = getServerImagePath(url);
			
			InputStream in = getInputStreamFromServer(returnurl);
			
			//写图片
			Bitmap bitmap = BitmapFactory.decodeStream(in);
			// decodeStream returns null for data it cannot decode. saveResponseBitmap then writes
			// nothing and returns false.
			if(in != null) in.close();
			 // Any exception in the fetch or save below, or a picture that isn't saved, makes the
			 // method return null.
			 saveFile = new File(getRandomfilename());
			if(!saveResponseBitmap(bitmap, saveFile.getAbsolutePath())) saveFile = null;
		}catch(Exception e)
		{
			e.printStackTrace();
			saveFile = null;
			Log.d("getImgFromServer","请求文件出错,文件返回null");
		}
		return saveFile;
	}
	/**
	 * 这是用户获得sd卡中图片存放的路径。
	 */
	public String getRandomfilename()
	{
		// Builds a path under poetry/datafile in the external storage root, named by the current
		// time in milliseconds plus ".png".
		String directory ="poetry/datafile";
		String strpath = Environment.getExternalStorageDirectory() + "/";//获取root目录
		long filenamenum = System.currentTimeMillis();
		String filename = String.valueOf(filenamenum);
		String randomfilename = strpath + directory +"/"+ filename+".png";
		return randomfilename;		
	}
	/**
	 * 保存在sd卡中
	 */
	private static boolean saveResponseBitmap(Bitmap bm,String randomfilename) throws IOException{        
		  // Writes only when external storage is mounted and there is a picture; otherwise nothing is
		  // written and false is returned.
		  boolean sdCardExist = Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
		  boolean result = false;
		  if(sdCardExist && bm != null){
		   File outfile= new File(randomfilename);
		   //输出流
		   if(!outfile.getParentFile().exists()){
		    // Creates the whole directory chain on the first save.
		    outfile.getParentFile().mkdirs();
		   }
		   FileOutputStream os = new FileOutputStream(outfile);
		   BufferedOutputStream bos = new BufferedOutputStream(os);
		   //图片处理，质量压缩
		   bm.compress(Bitmap.CompressFormat.PNG, 100, bos);
		   bos.flush();
		   // Closing the buffered stream also closes the underlying FileOutputStream.
		   bos.close();
		   result = true;
		  }
		  return result;
		 }
}
