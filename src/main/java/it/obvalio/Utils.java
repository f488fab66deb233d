/*
 * Static helpers that turn plain numbers into lists of Decibel or Frequenza objects, keeping
 * argument order and duplicates.
 */
package it.obvalio;

import java.util.ArrayList;
import java.util.Collection;

public class Utils {

	public static Collection<Decibel> creaInsiemeDecibel(Integer... valoriDecibel)
	{
		ArrayList<Decibel> insieme = new ArrayList<Decibel>();
		for (Integer val: valoriDecibel)
		{
			// A null argument becomes a null entry: creaInsiemeDecibel(0, null) gives two
			// elements, the second null.
			insieme.add((val==null?null:new Decibel(val.intValue())));
		}
		return insieme;
	}
	
	public static Collection<Frequenza> creaInsiemeFrequenze(int ... valoriFrequenze)
	{
		ArrayList<Frequenza> insieme = new ArrayList<Frequenza>();
		for (int val: valoriFrequenze)
		{
			insieme.add(new Frequenza(val));
		}
		return insieme;
	}
}
