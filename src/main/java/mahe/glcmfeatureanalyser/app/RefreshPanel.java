package mahe.glcmfeatureanalyser.app;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Image;

import javax.swing.JPanel;

public class RefreshPanel extends JPanel{
	
	Image image;
	
	/**
	 * paints the image at the top-left corner
	 */
	protected void paintComponent(Graphics g){
		
		// Clearing the background first keeps a previous, larger image from showing around a
		// smaller one.
		super.paintComponent(g);
		if(image != null){
			g.drawImage(image, 0, 0, this);
		}
	}
	
	/**
	 * size of the image, so that the scroll pane scrolls it
	 */
	public Dimension getPreferredSize(){
		
		if(image == null){
			return super.getPreferredSize();
		}
		// The size is -1 until the image is loaded.
		return new Dimension(image.getWidth(this), image.getHeight(this));
	}
}
