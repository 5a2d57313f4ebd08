/*
 * Static helpers over one shared SharedPreferences. initPrefs must receive a non-null instance
 * before putValue, putIntList or getIntList run, since they dereference the field. Integer lists
 * are stored as comma-joined strings.
 */
package com.talbevan.piratesfight.client.net;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class PrefsStore {
	
	static SharedPreferences prefs = null;
	
	/**
	 * Keeps the first non-null argument; once one is set, later calls, including initPrefs(null),
	 * only return it.
	 */
	public static SharedPreferences initPrefs(SharedPreferences passedPrefs){
		if (prefs == null){
			prefs= passedPrefs;
		}		
		return prefs;
	}
	
	/**
	 * Values of any other type, and null, add nothing to the editor, but commit still runs.
	 */
	public static void putValue(String name, Object val){
		
		SharedPreferences.Editor editor = prefs.edit();
		
		if (val instanceof Long){
			editor.putLong(name, (Long) val);		
		}else if(val instanceof String){
			editor.putString(name, val.toString());
		}else if(val instanceof Float){
			editor.putFloat(name, (Float) val);
		}else if(val instanceof Boolean){
			editor.putBoolean(name, (Boolean) val);			
		}else if(val instanceof Integer){
			editor.putInt(name, (Integer) val);	
		}
		
		editor.commit();
	}
	
	/**
	 * Every element gets a trailing comma, so [3, 7] is stored as "3,7,". An empty list stores an
	 * empty string, and null reaches putValue, which writes nothing.
	 */
	public static void putIntList(String key, List list){
		if (list == null){
			putValue(key, null);
		}else{
			StringBuilder sb = new StringBuilder();
			for (Iterator iterator = list.iterator(); iterator
					.hasNext();) {
				Integer idx = (Integer) iterator.next();
				sb.append(idx).append(",");	
			}
			putValue(key, sb.toString());			
		}
			
	}

	/**
	 * Returns null if no string is stored. Blank segments are skipped, so "3,7," gives [3, 7] and
	 * an empty string gives an empty list; a non-numeric segment throws NumberFormatException.
	 */
	public static List getIntList(String key) {
		List res = null;
		String str = prefs.getString(key, null);
		if (str != null){
			res = new ArrayList();
			String [] arr = str.split(",");
			for (int i = 0; i < arr.length; i++){
				String idx = arr[i].trim();
				if (idx.length() != 0){
					res.add(Integer.valueOf(Integer.parseInt(idx)));					
				}
			}
		}		
		return res;		
	}
	
}
