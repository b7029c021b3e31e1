/*
 * Standalone utility entry points plus a set of time-window checks. main passes a strings file to
 * iosStringToAndroid, which turns each quoted key = "value" line into an Android string element.
 * mainxx stores the base name of each file in a folder as a row of an SQLite table. main2 starts
 * ImageMagick convert to resize each image into a second folder. checkInDate decides whether a
 * moment lies inside a daily time window. It uses commonCheckInDate for a plain same-day window,
 * and specialCheckInDate or its own cross-midnight test when a yearly date range with a start time
 * and hour count is given.
 */
package com.bj;

import com.bj.utls.CodeUtils;
import com.bj.utls.DateHelper;

import java.io.File;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

public class Test {
	
	public static void mainxx(String[] args) {
		try {
			Class.forName("org.sqlite.JDBC");
			
			// try-with-resources closes the statement and then the connection, even when an insert
			// throws.
			try (Connection connection = DriverManager.getConnection("jdbc:sqlite:C:\\cedb.db");
			
				PreparedStatement statement = connection.prepareStatement(" insert into country2 (name) values (?) ")) {
			
				// listFiles returns null when the folder does not exist, and the exception that
				// follows ends up in the outer catch.
				File[] allFiles = new File("D:\\guoqibizhi_1").listFiles();
			
				for(int i=0;i<allFiles.length;i++) {
					// Only the text before the first dot is stored, so "flag.cn.png" becomes
					// "flag".
					statement.setString(1, StringUtils.substringBefore(allFiles[i].getName(),"."));
					statement.execute();
				}
			}
			
			
		} catch (Exception e) {
			e.printStackTrace();
		}  
		
	}
	
	public static void main(String[] args) {
		iosStringToAndroid("C:\\Users\\alex\\Desktop\\zh-Hant.strings");
	}
	public static void main2(String[] args) throws IOException {
		
		
		// An argument list, so the space in "Program Files" stays inside the executable's path.
		String[] cmd = {"C:\\Program Files\\ImageMagick-6.8.8-Q16\\convert", "-resize", "192x120", "D:\\guoqibizhi\\1.png", "D:\\guoqibizhi_1\\1.png"}; 
		// Runtime.exec does not wait for the child process, so each convert runs while the loop
		// goes on.
		java.lang.Runtime.getRuntime().exec(cmd); 
		
		File[] allFiles = new File("D:\\guoqibizhi").listFiles();
		for(int i=0;i<allFiles.length;i++) {
			// Every output keeps its source file name inside the target folder.
			cmd = new String[] {"C:\\Program Files\\ImageMagick-6.8.8-Q16\\convert", "-resize", "192x120", allFiles[i].getPath(), "D:\\guoqibizhi_1\\"+allFiles[i].getName()}; 
			System.out.println(String.join(" ", cmd));
			java.lang.Runtime.getRuntime().exec(cmd); 
		}
		
	
	}
	
	public static String iosStringToAndroid(String path) {
		File file = new File(path);
		StringBuffer sb = new StringBuffer();
		try {
			List<String> lines = FileUtils.readLines(file,"utf-8");
			for(int i=0;i<lines.size();i++) {
				String line = lines.get(i);
				// Blank lines and lines with no '=' are skipped.
				if(StringUtils.isNotEmpty(line)&&line.indexOf("=")!=-1) {
					try {
						// For the line "hello" = "Hi"; the key is "hello" and stringName drops its
						// first and last characters, giving hello. The value is the text between
						// the first two quotes of the right side, giving Hi. The line then becomes
						// <string name="hello">Hi</string>.
						String key = line.split("=")[0].trim();
						String name = line.split("=", 2)[1].trim();
						
						String stringName = key.substring(1,key.length()-1); 
						String value = name.substring(name.indexOf("\"")+1,name.indexOf("\"",name.indexOf("\"")+1)); 
						sb.append("\n<string name=\""+stringName+"\">"+value+"</string>");
					}catch(Exception e) {
						System.out.println(line);
						e.printStackTrace();
					}
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		System.out.println("sb = "+sb);
		// Every entry starts with a newline, so the result begins with one unless it is empty.
		return sb.toString();
	}
	
	/**
	 * 判断给定时间是否落在当日或跨天的时间段内
	 */
	public static boolean checkInDate(Date productIntroductionTime,String startDate,String endDate,String startTime,String day,String myStartTime,String myEndTime){
		if(productIntroductionTime==null){
			productIntroductionTime = new Date();
		}
		
		// Without a full range definition, only the plain same-day window between myStartTime and
		// myEndTime is checked.
		if(CodeUtils.isEmpty(day)||CodeUtils.isEmpty(startDate)||CodeUtils.isEmpty(endDate)||CodeUtils.isEmpty(startTime)){
			return commonCheckInDate(productIntroductionTime, myStartTime, myEndTime);
		}
		
		// day is the number of hours the window lasts, because it is later added to HOUR_OF_DAY.
		int dW = Integer.valueOf(day);
		
		Date sD = DateHelper.parseDate(startDate,"yyyy/MM/dd");
		Date eD = DateHelper.parseDate(endDate, "yyyy/MM/dd");
		
		Calendar nowCal = Calendar.getInstance();
		nowCal.setTime(productIntroductionTime);
		
		
		Calendar sCal = Calendar.getInstance();
		sCal.setTime(sD);
		// Moving both range bounds into the current year makes the date range repeat every year.
		sCal.set(Calendar.YEAR, nowCal.get(Calendar.YEAR));
		
		Calendar eCal = Calendar.getInstance();
		eCal.setTime(eD);
		eCal.set(Calendar.YEAR, nowCal.get(Calendar.YEAR));
		
		// The start bound is inclusive and the end bound exclusive.
		if(productIntroductionTime.getTime()>=sCal.getTime().getTime()&&productIntroductionTime.getTime()<eCal.getTime().getTime()){
			return specialCheckInDate(productIntroductionTime, startTime, dW);
		}else{
			// Rebuilds the window start on the range's end date, then pushes it forward by dW
			// hours. Calendar is lenient, so 22:00 plus 4 gives hour 26, which rolls to 02:00 of
			// the next day.
			Date sTime = DateHelper.parseDate(DateHelper.formatDate(eCal.getTime(),"yyyy-MM-dd ")+startTime, "yyyy-MM-dd HH:mm");
			
			Calendar stCal = Calendar.getInstance();
			stCal.setTime(sTime);
			stCal.set(Calendar.HOUR_OF_DAY,(stCal.get(Calendar.HOUR_OF_DAY)+dW));
			
			// A day change means the last window of the range spills into the next day. The
			// special handling applies only when now falls on that next day and month.
			if(stCal.get(Calendar.DAY_OF_MONTH)!=eCal.get(Calendar.DAY_OF_MONTH)){
				if(stCal.get(Calendar.DAY_OF_MONTH)==nowCal.get(Calendar.DAY_OF_MONTH)&&stCal.get(Calendar.MONTH)==nowCal.get(Calendar.MONTH)){
					Date myST = DateHelper.parseDate(DateHelper.formatDate(productIntroductionTime,"yyyy/MM/dd ")+myStartTime, "yyyy/MM/dd HH:mm:ss");
					Date myET = DateHelper.parseDate(DateHelper.formatDate(productIntroductionTime,"yyyy/MM/dd ")+myEndTime, "yyyy/MM/dd HH:mm:ss");
					System.out.println(DateHelper.formatDate(productIntroductionTime));
					System.out.println(DateHelper.formatDate(stCal.getTime()));
					System.out.println(DateHelper.formatDate(sD));
					System.out.println(DateHelper.formatDate(eD));
					// Before the spill end, or at or after myStartTime, the moment still has to be
					// no later than myEndTime.
					if(productIntroductionTime.getTime()<=stCal.getTime().getTime()||productIntroductionTime.getTime()>=myST.getTime()){//跨天时段
						return productIntroductionTime.getTime()<=myET.getTime();
					}
					return false;
				}else{
					return commonCheckInDate(productIntroductionTime, myStartTime, myEndTime);
				}
			}else{
				return commonCheckInDate(productIntroductionTime, myStartTime, myEndTime);
			}
		}
	}
	
	public static boolean commonCheckInDate(Date productIntroductionTime,String startTime,String endTime){
		// Both bounds fall on the same calendar day as the given moment and are parsed with
		// seconds. Both are inclusive.
		Date sTime = DateHelper.parseDate(DateHelper.formatDate(productIntroductionTime,"yyyy/MM/dd ")+startTime, "yyyy/MM/dd HH:mm:ss");
		Date eTime = DateHelper.parseDate(DateHelper.formatDate(productIntroductionTime,"yyyy/MM/dd ")+endTime, "yyyy/MM/dd HH:mm:ss");
		
		return productIntroductionTime.getTime() >= sTime.getTime()&&productIntroductionTime.getTime()<=eTime.getTime();
	}
	
	public static boolean specialCheckInDate(Date productIntroductionTime,String startTime,int day){
		Date sTime = DateHelper.parseDate(DateHelper.formatDate(productIntroductionTime,"yyyy-MM-dd ")+startTime, "yyyy-MM-dd HH:mm");
		
		Calendar sCal = Calendar.getInstance();
		sCal.setTime(sTime);
		// With startTime 22:00 and day 4, sCal becomes 02:00 of the next day through lenient
		// rollover.
		sCal.set(Calendar.HOUR_OF_DAY,(sCal.get(Calendar.HOUR_OF_DAY)+day));
		
		Calendar pCal = Calendar.getInstance();
		pCal.setTime(sCal.getTime());
		// Moving one day back gives the end of yesterday's window. At 01:00 today that end is
		// 02:00, so the method returns true.
		pCal.add(Calendar.DAY_OF_MONTH, -1);
		
		// The end bound is exclusive here, and startTime is parsed as HH:mm.
		// The previous day's window can still reach into the early hours of this day.
		return (productIntroductionTime.getTime()>=sTime.getTime()&&productIntroductionTime.getTime()<sCal.getTime().getTime())
				||productIntroductionTime.getTime()<pCal.getTime().getTime();
	}
	
	
	
	
}
