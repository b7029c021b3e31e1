/*
 * Orders objects by one public field read by reflection, so Collections.sort can sort a list on
 * that field in ascending order. The constructor looks up the field's type once and stores a
 * PropertyComparable that reads the field as a Comparable. compare asks getComparable for both
 * objects and compares the two results. The supported types are the numeric and boolean
 * primitives, their wrappers and Date. For wrappers and Date, a null value is replaced by a lowest
 * default so that it sorts first. When no reader was chosen or a read fails, getComparable returns
 * Boolean false instead.
 */
package com.bj.sort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

/**
 * 类PropertyComparator.java的实现描述：两对象属性比较器
 * 
 */
public class PropertyComparator implements Comparator
{
	
	/**
	 * The reader is chosen only from the field type found at construction. clazz and property are
	 * handed to it again on every comparison.
	 */
	public Class clazz;//属性那个类的
	public PropertyComparable propertyComparable;//属性比较类
	public String property;//属性名
	
	public PropertyComparator(Class clazz, String attribute){
		this.clazz=clazz;
		this.property=attribute;
		Class attType;
		try {
			// getField finds only public fields, including inherited ones. If it fails, the
			// exception is printed and propertyComparable stays null, so every comparison returns
			// 0. The same holds for any type not listed below, such as String.
			attType = clazz.getField(attribute).getType();
			 if (boolean.class == attType)
		        {
		            propertyComparable = new PropertyComparable()
		            {
		                public Comparable getComparable(Class clazz,Object obj, String attribute) throws IllegalAccessException, NoSuchFieldException
		                {
		                    // Primitive readers box the current value; a primitive cannot be null,
		                    // so no default is needed.
		                    return new Boolean(clazz.getField(attribute).getBoolean(obj));
		                }
		            };
		        } else if (short.class == attType)
		        {
		            propertyComparable = new PropertyComparable()
		            {
		                public Comparable getComparable(Class clazz,Object obj, String attribute) throws IllegalAccessException, NoSuchFieldException
		                {
		                    return new Short(clazz.getField(attribute).getShort(obj));
		                }
		            };
		        } else if (int.class == attType)
		        {
		            propertyComparable = new PropertyComparable()
		            {
		                public Comparable getComparable(Class clazz,Object obj, String attribute) throws IllegalAccessException, NoSuchFieldException
		                {
		                    return new Integer(clazz.getField(attribute).getInt(obj));
		                }
		            };
		        } else if (long.class == attType)
		        {
		            propertyComparable = new PropertyComparable()
		            {
		                public Comparable getComparable(Class clazz,Object obj, String attribute) throws IllegalAccessException, NoSuchFieldException
		                {
		                    return new Long(clazz.getField(attribute).getLong(obj));
		                }
		            };
		        } else if (float.class == attType)
		        {
		            propertyComparable = new PropertyComparable()
		            {
		                public Comparable getComparable(Class clazz,Object obj, String attribute) throws IllegalAccessException, NoSuchFieldException
		                {
		                    return new Float(clazz.getField(attribute).getFloat(obj));
		                }
		            };
		        } else if (double.class == attType)
		        {
		            propertyComparable = new PropertyComparable()
		            {
		                public Comparable getComparable(Class clazz,Object obj, String attribute) throws IllegalAccessException, NoSuchFieldException
		                {
		                    return new Double(clazz.getField(attribute).getDouble(obj));
		                }
		            };
		        } else if (Boolean.class == attType)
		        {
		            propertyComparable = new PropertyComparable()
		            {
		                public Comparable getComparable(Class clazz,Object obj, String attribute) throws IllegalAccessException, NoSuchFieldException
		                {
		                    Boolean value = (Boolean) clazz.getField(attribute).get(obj);
		                    return (value == null)?Boolean.FALSE:value;//默认值为false
		                }
		            };
		        } else if (Short.class == attType)
		        {
		            propertyComparable = new PropertyComparable()
		            {
		                public Comparable getComparable(Class clazz,Object obj, String attribute) throws IllegalAccessException, NoSuchFieldException
		                {
		                    // A null field therefore ties with a field holding Short.MIN_VALUE and
		                    // sorts before all others.
		                    Short value = (Short) clazz.getField(attribute).get(obj);
		                    return (value == null)?Short.MIN_VALUE:value.shortValue();//默认值为Short类型的最小值
		                }
		            };
		        } else if (Integer.class == attType)
		        {
		            propertyComparable = new PropertyComparable()
		            {
		                public Comparable getComparable(Class clazz,Object obj, String attribute) throws IllegalAccessException, NoSuchFieldException
		                {
		                    Integer value = (Integer) clazz.getField(attribute).get(obj);
		                    return (value == null)?Integer.MIN_VALUE:value.intValue();//默认值为Integer类型的最小值
		                }
		            };
		        } else if (Long.class == attType)
		        {
		            propertyComparable = new PropertyComparable()
		            {
		                public Comparable getComparable(Class clazz,Object obj, String attribute) throws IllegalAccessException, NoSuchFieldException
		                {
		                    Long value = (Long) clazz.getField(attribute).get(obj);
		                    return (value == null)?Long.MIN_VALUE:value.longValue();//默认值为Long类型的最小值
		                }
		            };
		        } else if (Float.class == attType)
		        {
		            propertyComparable = new PropertyComparable()
		            {
		                public Comparable getComparable(Class clazz,Object obj, String attribute) throws IllegalAccessException, NoSuchFieldException
		                {
		                    Float value = (Float) clazz.getField(attribute).get(obj);
		                    // -Float.MAX_VALUE is used because Float.MIN_VALUE is the smallest
		                    // positive float and would sort above negative values.
		                    return (value == null)?-Float.MAX_VALUE:value.floatValue();//默认值为Float类型的最小值
		                }
		            };
		        } else if (Double.class == attType)
		        {
		            propertyComparable = new PropertyComparable()
		            {
		                public Comparable getComparable(Class clazz,Object obj, String attribute) throws IllegalAccessException, NoSuchFieldException
		                {
		                    Double value = (Double) clazz.getField(attribute).get(obj);
		                    // The same reasoning as the Float case applies: the negated maximum is
		                    // the most negative finite double.
		                    return (value == null)?-Double.MAX_VALUE:value.doubleValue();//默认值为Double类型的最小值
		                }
		            };
		        } else if (Date.class == attType)//默认值为起始日期
		        {
		            propertyComparable = new PropertyComparable()
		            {
		                public Comparable getComparable(Class clazz,Object obj, String attribute) throws IllegalAccessException, NoSuchFieldException
		                {
		                    Date value = (Date) clazz.getField(attribute).get(obj);
		                    // new Date(0) is the epoch start, so a null date sorts before every
		                    // later date but after any earlier one.
		                    return (value == null)?new Date(0):value;
		                }
		            };
		        } 
		} catch (NoSuchFieldException e) {
			e.printStackTrace();
		}
		
	}
	
	public static void main(String[] args) {
		//创造集合
		List list=new ArrayList();
		// integer_arge values 4, 3, 1 and 2 sort in ascending order to myObject3, myObject4,
		// myObject2, myObject1.
		MyObject o1=new MyObject("myObject1");o1.double_arge=4.3d;o1.integer_arge=4;
		list.add(o1);
		MyObject o2=new MyObject("myObject2");o2.double_arge=4.01d;o2.integer_arge=3;
		list.add(o2);
		MyObject o3=new MyObject("myObject3");o3.double_arge=4.2d;o3.integer_arge=1;
		list.add(o3);
		MyObject o4=new MyObject("myObject4");o4.double_arge=4.1d;o4.integer_arge=2;
		list.add(o4);
		//打印原有的
		for(int i=0;i<list.size();i++){
			System.out.println(((MyObject)list.get(i)).name+" "+((MyObject)list.get(i)).integer_arge);
		}
		//排序，,里面的MyObject值，升序 排列，排列的字段是 integer_arge
        Collections.sort(list,new PropertyComparator(MyObject.class,"integer_arge"));
        //打印排序后的
        for(int i=0;i<list.size();i++){
			System.out.println(((MyObject)list.get(i)).name+" "+((MyObject)list.get(i)).integer_arge);
		}
		
	}
	
	public int compare(Object o1, Object o2)
    {
        Comparable c1 = getComparable(o1);
        Comparable c2 = getComparable(o2);
        // Classes differ only when one read fell back to Boolean false and the other gave a real
        // value. For boolean fields both sides are Boolean, so a failed read compares equal to
        // false.
        if (c1.getClass() != c2.getClass())
        {
            // A value that could not be read sorts before one that could.
            return (c1 instanceof Boolean) ? -1 : 1;
        }
        // Example: for an Integer field holding 2 on one side and null on the other, c1 is 2 and
        // c2 is Integer.MIN_VALUE. The result is positive, so the object holding null sorts first.
        return c1.compareTo(c2);
    }

	public Comparable getComparable(Object obj)
    {
        try
        {
            if (propertyComparable != null)
            {
                // Any exception from the reader, such as one raised for an object that is not an
                // instance of clazz, is printed and treated as a failed read.
                return propertyComparable.getComparable(clazz,obj, property);
            }
        }catch(Exception e){e.printStackTrace();}
        return  new Boolean(false);
    }
}
