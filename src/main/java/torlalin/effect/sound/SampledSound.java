package torlalin.effect.sound;

import java.applet.Applet;
import java.applet.AudioClip;
import java.io.File;
import java.net.MalformedURLException;

/**
 * Holds at most one AudioClip; play and stop print a message instead of throwing while none is
 * set.
 */
public class SampledSound {

	private AudioClip audioClip = null;
	
	/**
	 * Constructor of SampledSound. This type of sound is meant for short 
	 * samples, played once or looped until stopped
	 * @param path specifies the path of the sound file
	 */
	public SampledSound(String path){
		setSound(path);
	}
	
	/**
	 * Constructor of SampledSound. This type of sound is meant for short 
	 * samples, played once or looped until stopped
	 */
	public SampledSound(){}
	
	/**
	 * Sets a soundfile from the given path to the object.
	 * @param path specifies the path of the sound file
	 */
	public void setSound(String path){
	     try {
	    	 // Only a malformed URL is caught. On that failure audioClip keeps its previous value,
	    	 // which is null if nothing was loaded before.
	    	 audioClip = Applet.newAudioClip(new File(path).toURL());
	     } 
	     catch(MalformedURLException e){
	    	 System.out.println("Problem with Loading sound file from path: " + path);
	     }  
	}
	
	/**
	 * The SampledSound can be used in a loop by setting loop to true.
	 * @param loop can be set true to repeat the sound.
	 */
	public void play(boolean loop){
		if(audioClip != null){
			//if looping is false, just play the sample
			if (!loop){
				audioClip.play();
			}
			
			//if looping is true, repeat the sound
			if (loop){
				audioClip.loop();
			}
		}
		else{
			System.out.println("Couldn't play sound file. No sound file was assigned to the sound player object");
		}
	 }
	
	/**
	 * Stops the sound from playing
	 */
	public void stop(){
		if (audioClip != null){
			audioClip.stop();
		}else{
			System.out.println("Couldn't stop sound file. No sound file was assigned to " +
					"the sampled sound object");
		}
	}
}
