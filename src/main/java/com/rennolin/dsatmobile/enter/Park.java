/*
 * Holds one car park row mapped to table T_PARK through the DBField annotations, with names,
 * addresses and prices stored once per language and picked through LocaleUtils when read. It
 * computes the great-circle distance from a caller's position into the distance field. It also
 * builds an ordered list of audio files that speaks the park name, then its car count and, when
 * motoNumber is set, its motorcycle count. English and Portuguese counts are split into digits and
 * mapped to file names by hand, while Chinese counts go through Num2String and a character-to-file
 * map. Every audio path is built from Application.getMp3Dir().
 */
package com.rennolin.dsatmobile.enter;

import com.bj.db.DBField;
import com.bj.db.DBField.Type;
import com.bj.db.DBTable;
import com.rennolin.dsatmobile.Application;
import com.rennolin.dsatmobile.utils.LocaleUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@DBTable(name = "T_PARK")
public class Park implements Serializable {
	/**
	 * Radius in kilometres used by getDistance. It is static but not final, so reassigning it
	 * changes every distance computed afterwards.
	 */
	private static double EARTH_RADIUS = 6378.137;
	@DBField(name = "address_cn", type = Type.TEXT)
	public String address_cn;
	@DBField(name = "address_en", type = Type.TEXT)
	public String Address_en;
	@DBField(name = "address_prt", type = Type.TEXT)
	public String address_prt;
	@DBField(name = "car_fee_cn", type = Type.TEXT)
	public String car_fee_cn;
	@DBField(name = "car_fee_prt", type = Type.TEXT)
	public String car_fee_prt;
	@DBField(name = "carpark_height", type = Type.FLOAT)
	public Float carpark_height;
	@DBField(name = "entrance_cn", type = Type.TEXT)
	public String entrance_cn;
	@DBField(name = "entrance_en", type = Type.TEXT)
	public String entrance_en;
	@DBField(name = "entrance_prt", type = Type.TEXT)
	public String entrance_prt;
	@DBField(name = "fill_name_cn", type = Type.TEXT)
	public String fill_name_cn;
	@DBField(name = "fill_name_en", type = Type.TEXT)
	public String fill_name_en;
	@DBField(name = "fill_name_prt", type = Type.TEXT)
	public String fill_name_prt;
	@DBField(name = "fill_name_sc", type = Type.TEXT)
	public String fill_name_sc;
	@DBField(name = "has_space_info", type = Type.TEXT)
	public Integer has_space_info;
	@DBField(name = "id", primaryKey = true, type = Type.INTEGER)
	public Long id;
	@DBField(name = "last_update_time", type = Type.DATE)
	public Date last_update_time;
	@DBField(name = "latitude", type = Type.FLOAT)
	public Float latitude;
	@DBField(name = "longitude", type = Type.FLOAT)
	public Float longitude;
	@DBField(name = "moto_fee_cn", type = Type.TEXT)
	public String moto_fee_cn;
	@DBField(name = "moto_fee_prt", type = Type.TEXT)
	public String moto_fee_prt;
	@DBField(name = "name_cn", type = Type.TEXT)
	public String nameCn;
	@DBField(name = "name_en", type = Type.TEXT)
	public String nameEn;
	@DBField(name = "name_prt", type = Type.TEXT)
	public String namePrt;
	@DBField(name = "name_sc", type = Type.TEXT)
	public String nameSc;
	/**
	 * Separate from the primary key id; getMp3File builds the spoken park-name file from this
	 * value, for example cn_42.mp3 when parkId is 42.
	 */
	@DBField(name = "park_id", type = Type.INTEGER)
	public Long parkId;
	@DBField(name = "phone_num", type = Type.TEXT)
	public String phone_num;
	@DBField(name = "r_car_space", type = Type.TEXT)
	public String r_car_space;
	@DBField(name = "remarks", type = Type.TEXT)
	public String remarks;
	@DBField(name = "shortname_cn", type = Type.TEXT)
	public String shortname_cn;
	@DBField(name = "shortname_prt", type = Type.TEXT)
	public String shortname_prt;
	@DBField(name = "sort_order", type = Type.INTEGER)
	public Integer sort_order;
	@DBField(name = "space_last_update_time", type = Type.DATE)
	public Date space_last_update_time;
	/**
	 * These three fields carry no DBField annotation, unlike the mapped columns around them;
	 * getSubdistrict chooses among them by locale.
	 */
	public String subdistrict_C;
	public String subdistrict_E;
	public String subdistrict_P;
	@DBField(name = "t_parking_car_space", type = Type.TEXT)
	public String t_parking_car_space;
	@DBField(name = "t_parking_moto_space", type = Type.TEXT)
	public String t_parking_moto_space;
	/**
	 * Like the subdistrict fields, these have no DBField annotation and are read through getZone.
	 */
	public String zone_C;
	public String zone_E;
	public String zone_P;
	
	/**
	 * Defaults to 0 rather than null, so callers can unbox it without a null check on a freshly
	 * built Park.
	 */
	@DBField(name = "user_order", type = Type.INTEGER)
	public Integer user_order = 0;
	
	/**
	 * Car count read aloud by getMp3File. It is unboxed there, so it must not be null when audio
	 * is requested.
	 */
	@DBField(name = "cat_number", type = Type.INTEGER)
	public Integer catNumber = 0;
	
	/**
	 * No default: null means getMp3File leaves out the whole motorcycle section, both the label
	 * and the digits.
	 */
	@DBField(name = "moto_number", type = Type.INTEGER)
	public Integer motoNumber;
	
	@DBField(name = "park_status", type = Type.INTEGER)
	public Integer park_status = 0;
	
	/**
	 * Starts at 0 and is filled by setDistanceByXY, which also falls back to 0 on failure, so 0
	 * can mean either no distance or an error.
	 */
	@DBField(name = "distance", type = Type.DOUBLE)
	public Double distance = 0d;
	
	@DBField(name = "mark", type = Type.INTEGER)
	public Integer mark = 0;
	
	@DBField(name = "dscc_y", type = Type.TEXT)
	public String dscc_y;
	@DBField(name = "dscc_x", type = Type.TEXT)
	public String dscc_x;
	
	@DBField(name = "maintenance", type = Type.TEXT)
	public String maintenance = "0";
	
	@DBField(name = "lcar_price_C", type = Type.TEXT)
	public String lcar_price_C;
	@DBField(name = "hcar_price_C", type = Type.TEXT)
	public String hcar_price_C;
	@DBField(name = "moto_price_C", type = Type.TEXT)
	public String moto_price_C;
	@DBField(name = "remark_price_C", type = Type.TEXT)
	public String remark_price_C;
	
	@DBField(name = "lcar_price_P", type = Type.TEXT)
	public String lcar_price_P;
	@DBField(name = "hcar_price_P", type = Type.TEXT)
	public String hcar_price_P;
	@DBField(name = "moto_price_P", type = Type.TEXT)
	public String moto_price_P;
	@DBField(name = "remark_price_P", type = Type.TEXT)
	public String remark_price_P;
	
	@DBField(name = "lcar_price_E", type = Type.TEXT)
	public String lcar_price_E;
	@DBField(name = "hcar_price_E", type = Type.TEXT)
	public String hcar_price_E;
	@DBField(name = "moto_price_E", type = Type.TEXT)
	public String moto_price_E;
	@DBField(name = "remark_price_E", type = Type.TEXT)
	public String remark_price_E;

	public Park() {
	}

	/**
	 * 根据两点间经纬度坐标（double值），计算两点间距离，单位为千米，保留四位小数
	 */
	public static double getDistance(double lat1, double lng1, double lat2, double lng2) {
		double radLat1 = rad(lat1);
		double radLat2 = rad(lat2);

		double a = radLat1 - radLat2;
		double b = rad(lng1) - rad(lng2);

		// Haversine formula: a and b are the latitude and longitude differences in radians, and s
		// becomes the central angle before it is scaled by the radius.
		double s = 2
				* Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2) * Math.pow(Math.sin(b / 2), 2)));
		s = s * EARTH_RADIUS;
		// Rounds to four decimals, for example 1.23456 km gives 12345.6, which rounds to 12346 and
		// divides back to 1.2346.
		s = Math.round(s * 10000d) / 10000d;
		return s;
	}

	/**
	 * Builds the English clip path as the mp3 directory plus en_ plus name plus .mp3. It only
	 * forms the path and does not check that the file exists.
	 */
	public static File getMp3En(String name) {
		return new File(Application.getMp3Dir() + "en_" + name + ".mp3");
	}
	
	/**
	 * 按千、百、十、个位拼出英文读数的音频文件，只读末四位
	 */
	private static List<File> getMp3FileEn(int number) {
		// Example 1234 gives en_1, en_1000, en_200, en_and, en_30, en_4, and 15 gives the single
		// file en_15.
		List<File> mp3File = new ArrayList<File>();
		File f = null;
		if(number == 0){
			f = getMp3En("0");
			mp3File.add(f);
		}else{
			// Only the last four digits are read, so 12345 is spoken as 2345. In Java a negative
			// number gives digits that are all zero or less, so every branch below is skipped and
			// the list comes back empty.
			int a = number % 10;
			int b = number / 10 % 10;
			int c = number / 100 % 10;
			int d = number / 1000 % 10;
			
			// The thousands digit is spoken as a digit clip followed by the separate en_1000 clip,
			// so 3000 gives en_3 and en_1000.
			if(d > 0){
				f = getMp3En(d+"");
				mp3File.add(f);
				f = getMp3En("1000");
				mp3File.add(f);
			}
			// Hundreds use one combined clip such as en_200, and en_and is added only when tens or
			// units follow, so 200 has no trailing en_and.
			if(c > 0){
				f = getMp3En(c+"00");
				mp3File.add(f);
				
				if(a > 0 || b > 0){
					f = getMp3En("and");
					mp3File.add(f);
				}
			}
			if(a > 0 || b > 0){
				
				// From 20 upward the tens and units are separate clips. An exact ten such as 40
				// returns right after en_40, so no en_0 is added.
				if(b >= 2){
					f = getMp3En(b+"0");
					mp3File.add(f);
					if(a == 0){
						return mp3File;
					}
					f = getMp3En(a+"");
				}else{
					// Values 1 to 19 have their own clips, so 7 is looked up as en_7 and 13 as
					// en_13; this also covers a tens digit of 1.
					f = getMp3En((b*10+a)+"");
				}
				mp3File.add(f);
			}
		}
		return mp3File;
	}

	/**
	 * Portuguese counterpart of getMp3FileEn: it reads the last four digits and joins parts with
	 * the connecting clip prt_e. Example 2105 gives prt_2, prt_1000, prt_0100, prt_e, prt_5.
	 */
	private static List<File> getMp3FilePt(int number) {
		List<File> mp3File = new ArrayList<File>();
		File f = null;
		if(number == 0){
			f = getMp3Pts("0");
			mp3File.add(f);
		}else{
			int a = number % 10;
			int b = number / 10 % 10;
			int c = number / 100 % 10;
			int d = number / 1000 % 10;
			
			if(d > 0){
				
				// A thousands digit of 1 speaks only prt_1000, so 1000 yields one clip while 3000
				// yields prt_3 then prt_1000.
				if(d > 1){
					f = getMp3Pts(d+"");
					mp3File.add(f);
				}
				
				f = getMp3Pts("1000");
				mp3File.add(f);
			}
			if(c > 0){
				
				// Joining thousands to hundreds with prt_e happens only when nothing follows the
				// hundreds, so 1200 gives prt_1000, prt_e, prt_200 but 1205 does not add prt_e
				// here.
				if(d > 0){
					if(a == 0 && b == 0){
						f = getMp3Pts("e");
						mp3File.add(f);
					}
				}
				
				// A zero-prefixed clip such as prt_0100 is chosen when tens or units follow; a
				// round hundred uses the plain prt_100.
				if(a == 0 && b == 0){
					f = getMp3Pts(c+"00");
				}else{
					f = getMp3Pts("0"+c+"00");
				}
				
				mp3File.add(f);
			}
			
			if(a > 0 || b > 0){
				
				// Adds prt_e before the tens and units whenever any higher digit was spoken, so
				// 105 gives prt_0100, prt_e, prt_5.
				if(d > 0 || c > 0){
					f = getMp3Pts("e");
					mp3File.add(f);
				}
				
				// For 20 and above, a round ten uses the plain clip such as prt_40. Otherwise the
				// zero-prefixed tens clip, prt_e and the unit follow, so 45 gives prt_040, prt_e,
				// prt_5.
				if(b >= 2){
					if(a == 0){
						f = getMp3Pts(b+"0");
					}else{
						f = getMp3Pts("0"+b+"0");
						mp3File.add(f);
						f = getMp3Pts("e");
						mp3File.add(f);
						f = getMp3Pts(a+"");
					}
				}else{
					// Values 1 to 19 map straight to their own clip, for example prt_17.
					f = getMp3Pts((b*10+a)+"");
				}
				mp3File.add(f);
			}
		}
		return mp3File;
	}

	/**
	 * Builds a Portuguese clip path the same way getMp3En does, using the prt_ prefix instead.
	 */
	public static File getMp3Pts(String name) {
		return new File(Application.getMp3Dir() + "prt_" + name + ".mp3");
	}

	public static void main(String[] args) {
		System.out.println(0);
		System.out.println(1000);
	}

	/**
	 * Converts degrees to radians, so 180 becomes Math.PI.
	 */
	private static double rad(double d) {
		return d * Math.PI / 180.0;
	}

	public String getAddress_cn() {
		return address_cn;
	}

	public String getAddress_en() {
		return Address_en;
	}

	public String getAddress_prt() {
		return address_prt;
	}

	public String getCar_fee_cn() {
		return car_fee_cn;
	}

	public String getCar_fee_prt() {
		return car_fee_prt;
	}

	public Float getCarpark_height() {
		return carpark_height;
	}

	public Integer getCatNumber() {
		return catNumber;
	}
	
	/**
	 * Portuguese is checked first, then traditional and simplified Chinese. Only simplified
	 * Chinese falls back to another field, nameCn, when nameSc is null; every other branch can
	 * return null.
	 */
	public String getDisplayName() {
		if (LocaleUtils.isPortuguese()) {
			return getNamePrt();
		} else if (LocaleUtils.isTraditionalChinese()) {
			return getNameCn();
		} else if (LocaleUtils.isSimplifiedChinese()) {
			return getNameSc() != null ? getNameSc() : getNameCn();
		} else {
			return getNameEn();
		}
	}

	public Double getDistance() {
		return distance;
	}

	public String getDscc_x() {
		return dscc_x;
	}

	public String getDscc_y() {
		return dscc_y;
	}

	public String getEntrance_cn() {
		return entrance_cn;
	}

	public String getEntrance_en() {
		return entrance_en;
	}

	public String getEntrance_prt() {
		return entrance_prt;
	}

	/**
	 * Same locale order and the same simplified-to-traditional fallback as getDisplayName, applied
	 * to the fill_name fields.
	 */
	public String getFill_name() {
		if (LocaleUtils.isPortuguese()) {
			return getFill_name_prt();
		} else if (LocaleUtils.isTraditionalChinese()) {
			return getFill_name_cn();
		} else if (LocaleUtils.isSimplifiedChinese()) {
			return getFill_name_sc() != null ? getFill_name_sc() : getFill_name_cn();
		} else {
			return getFill_name_en();
		}
	}

	public String getFill_name_cn() {
		return fill_name_cn;
	}

	public String getFill_name_en() {
		return fill_name_en;
	}

	public String getFill_name_prt() {
		return fill_name_prt;
	}

	public String getFill_name_sc() {
		return fill_name_sc;
	}

	public Integer getHas_space_info() {
		return has_space_info;
	}

	public String getHcar_price_C() {
		return hcar_price_C;
	}

	public String getHcar_price_E() {
		return hcar_price_E;
	}

	public String getHcar_price_P() {
		return hcar_price_P;
	}

	public Long getId() {
		return id;
	}

	public Date getLast_update_time() {
		return last_update_time;
	}

	public Float getLatitude() {
		return latitude;
	}
	
	/**
	 * Adds a fixed offset to the stored value. Unboxing throws NullPointerException when latitude
	 * is null.
	 */
	public Float getLatitudeBaidu(){
		return (float) (latitude.floatValue() + 0.006); 
	}

	public String getLcar_price_C() {
		return lcar_price_C;
	}

	public String getLcar_price_E() {
		return lcar_price_E;
	}

	public String getLcar_price_P() {
		return lcar_price_P;
	}

	public Float getLongitude() {
		return longitude;
	}
	
	/**
	 * Adds a fixed offset to the stored longitude, using a different offset from the latitude's.
	 * It throws NullPointerException when longitude is null.
	 */
	public Float getLongitudeBaidu() {
		return (float) (longitude.floatValue() + 0.0065);
	}

	public String getMaintenance() {
		return maintenance;
	}

	public Integer getMark() {
		return mark;
	}

	public Integer getMotoNumber() {
		return motoNumber;
	}

	public String getMoto_fee_cn() {
		return moto_fee_cn;
	}

	public String getMoto_fee_prt() {
		return moto_fee_prt;
	}

	public String getMoto_price_C() {
		return moto_price_C;
	}

	public String getMoto_price_E() {
		return moto_price_E;
	}

	public String getMoto_price_P() {
		return moto_price_P;
	}

	/**
	 * Returns the ordered audio playlist: park name, car label, car-count clips, then the
	 * motorcycle label and its count clips when motoNumber is not null. It returns null when the
	 * park-name clip for parkId is missing, so callers must check for null.
	 */
	public List<File> getMp3File() {
		List<File> mp3File = new ArrayList<File>();
		
		File parkFile = null;
		File carfile = null;
		File motofile = null;
		List<File> catFile = null;
		List<File> motoFile = null; 
		
		// Any locale for which neither the traditional Chinese nor the Portuguese check is true
		// gets the English clips in the last branch.
		if (LocaleUtils.isTraditionalChinese()) {
			parkFile = new File(Application.getMp3Dir() + "cn_" + parkId + ".mp3");
			// Only the park-name file is checked for existence. The label and digit clips are
			// added without any check.
			if(!parkFile.exists()){
				return null;
			}
			
			carfile = new File(Application.getMp3Dir(), "cn_car.mp3");
			motofile = new File(Application.getMp3Dir(), "cn_moto.mp3");
			
			// Unboxes catNumber, so a null car count throws here instead of yielding an empty
			// list.
			catFile = getMp3FileCn(catNumber);
			if(motoNumber != null){
				motoFile = getMp3FileCn(motoNumber);	
			}
		} else if (LocaleUtils.isPortuguese()) {
			parkFile = new File(Application.getMp3Dir() + "prt_" + parkId + ".mp3");
			
			if(!parkFile.exists()){
				return null;
			}
			
			carfile = new File(Application.getMp3Dir() + "prt_car.mp3");
			motofile = new File(Application.getMp3Dir() + "prt_moto.mp3");
			
			catFile = getMp3FilePt(catNumber);
			if(motoNumber != null){
				motoFile = getMp3FilePt(motoNumber);	
			}
		} else {
			parkFile = new File(Application.getMp3Dir() + "en_" + parkId + ".mp3");
			if(!parkFile.exists()){
				return null;
			}
			
			carfile = new File(Application.getMp3Dir() + "en_car.mp3");
			motofile = new File(Application.getMp3Dir() + "en_moto.mp3");
			
			catFile = getMp3FileEn(catNumber);
			if(motoNumber != null){
				motoFile = getMp3FileEn(motoNumber);	
			}
		}
		
		//park
		mp3File.add(parkFile);
		
		//car
		mp3File.add(carfile);
		// catFile is never null at this point, because each of the three builders returns a list,
		// at least a zero clip for 0.
		mp3File.addAll(catFile);
		
		//moto
		if(motoNumber != null){
			// motoFile was filled under the same non-null test, so the two checks on motoNumber
			// must stay in step.
			mp3File.add(motofile);
			mp3File.addAll(motoFile);
		}
		
		return mp3File;
	}

	/**
	 * Shared by every Park instance. It maps single Chinese numeral characters to clips cn_0 to
	 * cn_9, cn_10, cn_100 and cn_1000.
	 */
	static Map<String, File> mp3NameCns = new HashMap<String, File>();

	static {
		// Runs once when the class loads, so these paths keep whatever Application.getMp3Dir()
		// returned at that moment.
		mp3NameCns.put("零", new File(Application.getMp3Dir() + "cn_0.mp3"));
		mp3NameCns.put("壹", new File(Application.getMp3Dir() + "cn_1.mp3"));
		mp3NameCns.put("贰", new File(Application.getMp3Dir() + "cn_2.mp3"));
		mp3NameCns.put("叁", new File(Application.getMp3Dir() + "cn_3.mp3"));
		mp3NameCns.put("肆", new File(Application.getMp3Dir() + "cn_4.mp3"));
		mp3NameCns.put("伍", new File(Application.getMp3Dir() + "cn_5.mp3"));
		mp3NameCns.put("陆", new File(Application.getMp3Dir() + "cn_6.mp3"));
		mp3NameCns.put("柒", new File(Application.getMp3Dir() + "cn_7.mp3"));
		mp3NameCns.put("捌", new File(Application.getMp3Dir() + "cn_8.mp3"));
		mp3NameCns.put("玖", new File(Application.getMp3Dir() + "cn_9.mp3"));
		mp3NameCns.put("十", new File(Application.getMp3Dir() + "cn_10.mp3"));
		mp3NameCns.put("百", new File(Application.getMp3Dir() + "cn_100.mp3"));
		mp3NameCns.put("千", new File(Application.getMp3Dir() + "cn_1000.mp3"));
	}

	/**
	 * Turns a count into Chinese clips: 0 maps straight to the zero clip, and any other value is
	 * turned into text by Num2String.readChinese and looked up one character at a time.
	 */
	public List<File> getMp3FileCn(int number) {
		List<File> mp3File = new ArrayList<File>();
		if(number == 0){
			mp3File.add(mp3NameCns.get("零"));
			return mp3File;
		}
		
		String readChinese = Num2String.readChinese(number);
		
		// For 10 to 19 the first character of the text is dropped before the lookup, so the clip
		// list starts from the second character.
		if(number > 9 && number < 20){
			readChinese = readChinese.substring(1, readChinese.length());
		}
		
		for (int i = 0; i < readChinese.length(); i++) {
			String c = readChinese.substring(i, i + 1);
			File file = mp3NameCns.get(c);
			// Characters with no entry in mp3NameCns are skipped silently, so unexpected text
			// shortens the playlist instead of failing.
			if (file != null) {
				mp3File.add(file);
			}
		}

		return mp3File;
	}

	public String getNameCn() {
		return nameCn;
	}

	public String getNameEn() {
		return nameEn;
	}

	public String getNamePrt() {
		return namePrt;
	}

	public String getNameSc() {
		return nameSc;
	}

	public Long getParkId() {
		return parkId;
	}

	public Integer getPark_status() {
		return park_status;
	}

	public String getPhone_num() {
		return phone_num;
	}
	
	public String getR_car_space() {
		return r_car_space;
	}

	public String getRemark_price_C() {
		return remark_price_C;
	}

	public String getRemark_price_E() {
		return remark_price_E;
	}

	public String getRemark_price_P() {
		return remark_price_P;
	}

	public String getRemarks() {
		return remarks;
	}

	public String getShortname_cn() {
		return shortname_cn;
	}

	public String getShortname_prt() {
		return shortname_prt;
	}

	public Integer getSort_order() {
		return sort_order;
	}

	public Date getSpace_last_update_time() {
		return space_last_update_time;
	}

	/**
	 * Both Chinese locales return subdistrict_C, Portuguese returns subdistrict_P, and every other
	 * locale returns subdistrict_E.
	 */
	public String getSubdistrict() {
		if (LocaleUtils.isPortuguese()) {
			return subdistrict_P;
		} else if (LocaleUtils.isTraditionalChinese()) {
			return subdistrict_C;
		} else if (LocaleUtils.isSimplifiedChinese()) {
			return subdistrict_C;
		} else {
			return subdistrict_E;
		}
	}

	public String getSubdistrict_C() {
		return subdistrict_C;
	}

	public String getSubdistrict_E() {
		return subdistrict_E;
	}

	public String getSubdistrict_P() {
		return subdistrict_P;
	}

	public String getT_parking_car_space() {
		return t_parking_car_space;
	}

	public String getT_parking_moto_space() {
		return t_parking_moto_space;
	}
	
	public Integer getUser_order() {
		return user_order;
	}

	/**
	 * Follows the same locale mapping as getSubdistrict, applied to the zone fields.
	 */
	public String getZone() {
		if (LocaleUtils.isPortuguese()) {
			return zone_P;
		} else if (LocaleUtils.isTraditionalChinese()) {
			return zone_C;
		} else if (LocaleUtils.isSimplifiedChinese()) {
			return zone_C;
		} else {
			return zone_E;
		}
	}

	public String getZone_C() {
		return zone_C;
	}

	public String getZone_E() {
		return zone_E;
	}


	public String getZone_P() {
		return zone_P;
	}
	

	public void setAddress_cn(String address_cn) {
		this.address_cn = address_cn;
	}



	/**
	 * The field is spelled Address_en, so this assignment needs no this prefix to tell the
	 * parameter apart from the field.
	 */
	public void setAddress_en(String address_en) {
		Address_en = address_en;
	}

	public void setAddress_prt(String address_prt) {
		this.address_prt = address_prt;
	}

	public void setCar_fee_cn(String car_fee_cn) {
		this.car_fee_cn = car_fee_cn;
	}

	public void setCar_fee_prt(String car_fee_prt) {
		this.car_fee_prt = car_fee_prt;
	}

	public void setCarpark_height(Float carpark_height) {
		this.carpark_height = carpark_height;
	}
	
	public void setCatNumber(Integer catNumber) {
		this.catNumber = catNumber;
	}

	public void setDistance(Double distance) {
		this.distance = distance;
	}
	
	/**
	 * The caller's point is passed as the first pair and this park's stored coordinates as the
	 * second. Example: a caller at (22.19, 113.54) and a park at (22.20, 113.54) gives about
	 * 1.1132 km.
	 */
	public void setDistanceByXY(double thatLatitude, double thatLongitude) {
		try {
			// Unboxing a null latitude or longitude throws here, which is caught below.
			double distance = getDistance(thatLatitude, thatLongitude, latitude.doubleValue(), longitude.doubleValue());
			setDistance(distance);
		} catch (Exception e) {
			// Any failure stores 0 instead of leaving the previous distance in place.
			setDistance(0d);
		}
	}

	public void setDscc_x(String dscc_x) {
		this.dscc_x = dscc_x;
	}

	public void setDscc_y(String dscc_y) {
		this.dscc_y = dscc_y;
	}

	public void setEntrance_cn(String entrance_cn) {
		this.entrance_cn = entrance_cn;
	}

	public void setEntrance_en(String entrance_en) {
		this.entrance_en = entrance_en;
	}

	public void setEntrance_prt(String entrance_prt) {
		this.entrance_prt = entrance_prt;
	}

	public void setFill_name_cn(String fill_name_cn) {
		this.fill_name_cn = fill_name_cn;
	}

	public void setFill_name_en(String fill_name_en) {
		this.fill_name_en = fill_name_en;
	}

	public void setFill_name_prt(String fill_name_prt) {
		this.fill_name_prt = fill_name_prt;
	}

	public void setFill_name_sc(String fill_name_sc) {
		this.fill_name_sc = fill_name_sc;
	}

	public void setHas_space_info(Integer has_space_info) {
		this.has_space_info = has_space_info;
	}

	public void setHcar_price_C(String hcar_price_C) {
		this.hcar_price_C = hcar_price_C;
	}

	public void setHcar_price_E(String hcar_price_E) {
		this.hcar_price_E = hcar_price_E;
	}

	public void setHcar_price_P(String hcar_price_P) {
		this.hcar_price_P = hcar_price_P;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setLast_update_time(Date last_update_time) {
		this.last_update_time = last_update_time;
	}

	public void setLatitude(Float latitude) {
		this.latitude = latitude;
	}

	public void setLcar_price_C(String lcar_price_C) {
		this.lcar_price_C = lcar_price_C;
	}

	public void setLcar_price_E(String lcar_price_E) {
		this.lcar_price_E = lcar_price_E;
	}

	public void setLcar_price_P(String lcar_price_P) {
		this.lcar_price_P = lcar_price_P;
	}

	public void setLongitude(Float longitude) {
		this.longitude = longitude;
	}

	public void setMaintenance(String maintenance) {
		this.maintenance = maintenance;
	}

	public void setMark(Integer mark) {
		this.mark = mark;
	}
	
	public void setMotoNumber(Integer motoNumber) {
		this.motoNumber = motoNumber;
	}

	public void setMoto_fee_cn(String moto_fee_cn) {
		this.moto_fee_cn = moto_fee_cn;
	}

	public void setMoto_fee_prt(String moto_fee_prt) {
		this.moto_fee_prt = moto_fee_prt;
	}

	public void setMoto_price_C(String moto_price_C) {
		this.moto_price_C = moto_price_C;
	}

	public void setMoto_price_E(String moto_price_E) {
		this.moto_price_E = moto_price_E;
	}

	public void setMoto_price_P(String moto_price_P) {
		this.moto_price_P = moto_price_P;
	}

	public void setNameCn(String nameCn) {
		this.nameCn = nameCn;
	}

	public void setNameEn(String nameEn) {
		this.nameEn = nameEn;
	}

	public void setNamePrt(String namePrt) {
		this.namePrt = namePrt;
	}

	public void setNameSc(String nameSc) {
		this.nameSc = nameSc;
	}

	public void setParkId(Long parkId) {
		this.parkId = parkId;
	}

	public void setPark_status(Integer park_status) {
		this.park_status = park_status;
	}

	public void setPhone_num(String phone_num) {
		this.phone_num = phone_num;
	}

	public void setR_car_space(String r_car_space) {
		this.r_car_space = r_car_space;
	}
	
	

	public void setRemark_price_C(String remark_price_C) {
		this.remark_price_C = remark_price_C;
	}

	public void setRemark_price_E(String remark_price_E) {
		this.remark_price_E = remark_price_E;
	}

	public void setRemark_price_P(String remark_price_P) {
		this.remark_price_P = remark_price_P;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setShortname_cn(String shortname_cn) {
		this.shortname_cn = shortname_cn;
	}

	public void setShortname_prt(String shortname_prt) {
		this.shortname_prt = shortname_prt;
	}

	public void setSort_order(Integer sort_order) {
		this.sort_order = sort_order;
	}

	public void setSpace_last_update_time(Date space_last_update_time) {
		this.space_last_update_time = space_last_update_time;
	}

	public void setSubdistrict_C(String subdistrict_C) {
		this.subdistrict_C = subdistrict_C;
	}

	public void setSubdistrict_E(String subdistrict_E) {
		this.subdistrict_E = subdistrict_E;
	}

	public void setSubdistrict_P(String subdistrict_P) {
		this.subdistrict_P = subdistrict_P;
	}

	public void setT_parking_car_space(String t_parking_car_space) {
		this.t_parking_car_space = t_parking_car_space;
	}

	public void setT_parking_moto_space(String t_parking_moto_space) {
		this.t_parking_moto_space = t_parking_moto_space;
	}
	
	
	
	public void setUser_order(Integer user_order) {
		this.user_order = user_order;
	}

	public void setZone_C(String zone_C) {
		this.zone_C = zone_C;
	}

	public void setZone_E(String zone_E) {
		this.zone_E = zone_E;
	}

	public void setZone_P(String zone_P) {
		this.zone_P = zone_P;
	}
	
}
