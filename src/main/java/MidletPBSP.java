/*
 * Starts, pauses and ends the game as a MIDlet. startApp calls startMainApp directly once
 * VservManager.startMainApp is true; otherwise it fills a configuration Hashtable and hands it to
 * VservManager.showAtStart, and isStartInstanceRunning lets that hand-off happen only once.
 * startMainApp creates the DinoGameCanvas, makes it current and runs it on its own thread while
 * showingLogo is false; when showingLogo is already true it only calls showNotify on that canvas.
 * destroyApp stops the players, then calls showAtEnd once, guarded by isEndInstanceRunning. The
 * static fields share the MIDlet, the canvas and the display with other classes.
 */
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

public class MidletPBSP extends MIDlet
{
	public static MidletPBSP midlet;
	public static MIDlet ms_vMIDlet;
	public static DinoGameCanvas ms_vMain;
	public static Display ms_vDisplay;
	public static Thread ms_vThread;
	public static Thread soundThread;
	public static SoundManager ST;	
	public void startMainApp() 
	{		
		if (!DinoGameCanvas.showingLogo) 
		{	midlet = this;
			ms_vMain = new DinoGameCanvas();
			ms_vDisplay = Display.getDisplay(midlet);
			ms_vDisplay.setCurrent(ms_vMain);			
			ms_vThread = new Thread(ms_vMain);
			ms_vThread.start();
			// Set after start, so the canvas thread runs at minimum priority from this point on.
			ms_vThread.setPriority(Thread.MIN_PRIORITY);
			DinoGameCanvas.showingLogo = true;
			}
		else
			ms_vMain.showNotify();
		}
	
	public void pauseMainApp() {ms_vMain.hideNotify();}
	
	public static void quitApp() {midlet.destroyApp(true);}
	
	public void destroyApp(boolean unconditional) 
	{         DinoGameCanvas.stopAllPlayers();        
		System.out.println("SALIENDO");
		System.gc();			  
                vservMidlet = this;
				// A later destroyApp call stops here, after stopping the players and running gc
				// again, so showAtEnd is reached only once.
				if(isEndInstanceRunning)
					return ;
				isEndInstanceRunning = true;
				configHashTable = new Hashtable();
				configHashTable.put("staticAdOnlyOnFailure", "false");
				configHashTable.put("zoneId", "YOUR_ZONE_ID");	
				configHashTable.put("viewMandatory", "true");	
				configHashTable.put("staticAdResource","Your_Resource_Name.Extention" );			
				configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
				configHashTable.put("staticAdPosition", "0");
				configHashTable.put("staticAdTemplate", "staticAd_end.txt");
				configHashTable.put("showAds", "true");
				
				new VservManager(vservMidlet,configHashTable).showAtEnd();

		}
	/**
	 * ms_vMain is created only in startMainApp, and startApp calls startMainApp only once this
	 * flag is true.
	 */
	public void pauseApp() {if (!VservManager.startMainApp) return; pauseMainApp();}
	
	public void constructorMainApp() {}
	
 static MIDlet vservMidlet ;
 static boolean isStartInstanceRunning = false;
 static boolean isEndInstanceRunning = false;
 static Hashtable configHashTable;


 protected void startApp()
 {
 if(VservManager.startMainApp == true)
{
 startMainApp();
}
else
{
 // Repeated startApp calls return here while VservManager.startMainApp is still false.
 if(isStartInstanceRunning)
return ;
isStartInstanceRunning = true;

 configHashTable = new Hashtable();
 configHashTable.put("staticAdOnlyOnFailure", "false");
 configHashTable.put("staticAdTemplate", "staticAd_start.txt");
 configHashTable.put("zoneId", "YOUR_ZONE_ID");	
 configHashTable.put("viewMandatory", "true");	
 configHashTable.put("staticAdPosition", "0");	
 configHashTable.put("staticAdResource","Your_Resource_Name.Extention" );		
 configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");	
 configHashTable.put("showAds", "true");
 new VservManager(this,configHashTable).showAtStart();
}
 }
}
