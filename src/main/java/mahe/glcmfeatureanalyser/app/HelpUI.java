/*
 * Opens a maximized, read-only frame that shows an HTML file, given by path, in a scrollable
 * editor pane; the frame becomes visible as soon as it is constructed.
 */
package mahe.glcmfeatureanalyser.app;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JScrollPane;

public class HelpUI extends JFrame{
	
	private JEditorPane edit_help;
	private JScrollPane scr_help;
	
	/**
	 * constructor
	 */
	public HelpUI(String title, String path){
		
		super(title);
		
		//create html document & editor
		edit_help = new JEditorPane();
		
		scr_help = new JScrollPane(edit_help);
		
		File f = new File(path);
		try {
			// The path is turned into a file URL; if loading fails, the stack trace is printed and
			// the frame still opens, empty.
			edit_help.setPage(f.toURI().toURL());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		edit_help.setEditable(false);
		
		//render in frame
		getContentPane().add(scr_help);
		
		setExtendedState(JFrame.MAXIMIZED_BOTH);
		setVisible(true);
	}
}
