package torlalin.effect.sound;

import java.io.File;
import java.io.IOException;

import javax.sound.midi.InvalidMidiDataException;
import javax.sound.midi.MidiSystem;
import javax.sound.midi.MidiUnavailableException;
import javax.sound.midi.Sequence;
import javax.sound.midi.Sequencer;

/**
 * Plays MIDI sequences on the system sequencer; a missing file or device
 * prints a message instead of throwing.
 */
public class MidiPlayer {

	private Sequencer sequencer = null;

	/**
	 * Reads a standard MIDI file.
	 * @param path specifies the path of the MIDI file
	 * @return the sequence, or null if the file could not be read
	 */
	public Sequence getSequence(String path) {
		try {
			return MidiSystem.getSequence(new File(path));
		} catch (InvalidMidiDataException | IOException e) {
			System.out.println("Problem with loading MIDI file from path: " + path);
			return null;
		}
	}

	/**
	 * Plays the sequence, for ever if loop is true.
	 * @param sequence the sequence to play
	 * @param loop can be set true to repeat the sequence
	 */
	public void play(Sequence sequence, boolean loop) {
		if (sequence == null) {
			System.out.println("Couldn't play MIDI file. No sequence was assigned to the MIDI player");
			return;
		}
		try {
			sequencer = MidiSystem.getSequencer();
			sequencer.open();
			sequencer.setSequence(sequence);
			if (loop) {
				sequencer.setLoopCount(Sequencer.LOOP_CONTINUOUSLY);
			}
			sequencer.start();
		} catch (MidiUnavailableException | InvalidMidiDataException e) {
			System.out.println("Couldn't play MIDI file: " + e.getMessage());
		}
	}
}
