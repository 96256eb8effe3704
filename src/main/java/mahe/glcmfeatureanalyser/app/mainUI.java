/*
 * Loads an image, turns it into gray, and shows a quantized preview next to a grayscale map of one
 * GLCM feature computed over square windows. Opening a file runs prepare, which grabs the pixels
 * and averages them to gray, then displayOriginal, which draws the preview with an optional window
 * grid. The Start button runs startCalculations, which quantizes the gray pixels and builds a GLCM
 * for each window through getGLCM. It reduces each GLCM to one feature value through runFunctions,
 * scales the values when needed, and hands them to displayResult. The fields imageArray, width,
 * height, gridSize, pixelRange, functionIndex, outputMatrix and resultImage are shared across
 * these steps, and resultSaved tells Close and Exit whether a shown result was never saved.
 */
package mahe.glcmfeatureanalyser.app;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.Image;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.image.BufferedImage;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.io.File;
import java.io.PrintWriter;
import java.sql.Timestamp;
import java.util.Arrays;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;
import javax.swing.filechooser.FileFilter;

/**
 * 
 * GUI for the Application. Displays GLCM feature map in grayscale for the 
 * user-defined feature.
 * 
 *
 */

class mainUI extends JFrame implements ActionListener, ChangeListener {
 
 /** Initialising GUI Components*/
 
 JFrame frame; 
 Container contentPane;

 MenuBar menubar ;
 Menu mFile, mHelp;
 
 /** Initialising of components*/
 
 MenuItem mOpen,mClose, mSave, mExit, mHelpContents, mAbout, mSaveMatrix;
 /**
  * Holds the File items in menu order; the constructor loop adds exactly these five entries and
  * registers this object as their listener.
  */
 MenuItem FileMenu[];
 
 JPanel originalPanel, resultPanel;
 JScrollPane originalScrollPane,resultScrollPane;
 JLabel status, currentFunction;
 
 JPanel splitPane;
 /**
  * Each panel shows whatever Image is placed in its image field; the code sets that field and then
  * calls repaint.
  */
 RefreshPanel newOriginalPanel, newResultPanel;
 
 Image originalImage, resultImage;
 ImageIcon originalIcon;
 String filename , imagePath,helpPath,imageName;
 JFileChooser fileChooser;
 JLabel picLabel;
 
 JLabel sizeText, rangeText, flagText, functionsText;
 int height, width, originalImageSize;
 /**
  * After prepare, imageArray holds one opaque gray ARGB int per pixel in row-major order, with
  * width ints per row.
  */
 int[] imageArray, resultArray;
 /**
  * gridSize is the window side in pixels and pixelRange is the number of gray levels; both are
  * read again from the combos before each preview and each calculation.
  */
 int gridSize, pixelRange;
 
 HelpUI helpContents;
 
 JPanel optionPanel, functionsPanel, settingsPanel;
 JComboBox<Integer> size, range;
 JComboBox<String> functions;
 JCheckBox horFlag, verFlag, diaFlag, displayGrid ;
 JCheckBox[] flagChecks;
 JLabel[] optionLabels;
 JComboBox<Integer>[] optionCombos;
 
 JPanel panels[];
 RefreshPanel imagePanels[];
 JScrollPane scrollPanes[];

 /**
  * Starts true so Close and Exit skip the unsaved-result warning until displayResult sets it to
  * false.
  */
 boolean resultSaved=true;
 
 /**
  * imageArray2D holds quantized levels as [height][width]; outputMatrix holds one feature value
  * per window, rounded to two decimals, for Save Matrix.
  */
 int[][] imageArray2D;
 double[][] subMatrix;
 double[][] outputMatrix;
 int functionIndex;
 
 JButton startButton;
 
 /**
  * Required by ChangeListener; the constructor registers this object only through
  * addActionListener, so this method receives no events from the components built here.
  */
 public void stateChanged(ChangeEvent e){
 
 }
 
 /*initializing GUI*/
 
 mainUI(){
  frame=new JFrame(UI_Parameters.FRAME_NAME);

  /** Separating menu into File and Help menu headers*/
  
  menubar = new MenuBar();
  mFile = new Menu(UI_Parameters.MENU_FILE);
  mHelp = new Menu(UI_Parameters.MENU_HELP);
  
  /*Adding actual menu items*/

  mOpen = new MenuItem(UI_Parameters.MENU_ITEM_OPEN);
  mSave = new MenuItem(UI_Parameters.MENU_ITEM_SAVE);
  mSaveMatrix = new MenuItem(UI_Parameters.MENU_ITEM_SAVE_MATRIX);
  mClose = new MenuItem(UI_Parameters.MENU_ITEM_CLOSE);
  mExit = new MenuItem(UI_Parameters.MENU_ITEM_EXIT);  
  mHelpContents = new MenuItem(UI_Parameters.MENU_ITEM_HELP);
  mAbout = new MenuItem(UI_Parameters.MENU_ITEM_ABOUT);
  
  
  FileMenu = new MenuItem[] { mOpen, mSave, mSaveMatrix, mClose, mExit };
   
  /*adding Help menu items*/
   mHelp.add(mHelpContents);
   mHelp.add( mAbout);
   
   mHelpContents.addActionListener(this);
   mAbout.addActionListener(this);
         
  /*adding menu items to menu */

  menubar.add(mFile); menubar.add(mHelp);

  
  // Save and Close need an image or a result; displayResult and switchStates enable these items
  // later.
  mSave.setEnabled(false); mSaveMatrix.setEnabled(false); mClose.setEnabled(false);
  
   for( int x=0; x < 5; x++){
   mFile.add(FileMenu[x]);
   FileMenu[x].addActionListener(this);
  
  }
  
  /*Creating Components to be added and adding them to the panels*/

  originalPanel = new JPanel();   
  resultPanel    = new JPanel();   
  panels = new JPanel[] {originalPanel, resultPanel};
   
  newOriginalPanel= new RefreshPanel();
  newResultPanel = new RefreshPanel();
   imagePanels = new RefreshPanel[] {newOriginalPanel,newResultPanel};
  
  originalScrollPane = new JScrollPane();
  resultScrollPane = new JScrollPane();
  scrollPanes = new JScrollPane[] {originalScrollPane,resultScrollPane};
   
  splitPane=new JPanel(new GridLayout(1,2));

  // Index 0 of the three parallel arrays is the original side and index 1 is the result side,
  // filling the left and right cells of the 1x2 grid.
  for(int x=0;x<2;x++){
   
  panels[x].setLayout(new BorderLayout());   
  scrollPanes[x].setViewportView(imagePanels[x]);   
  panels[x].add(scrollPanes[x],BorderLayout.CENTER); 
  splitPane.add(panels[x]);

  }; 
  
  sizeText = new JLabel(UI_Parameters.COMBO_BOX_SIZE_TEXT);
  rangeText = new JLabel(UI_Parameters.COMBO_BOX_RANGE_TEXT);
  functionsText = new JLabel(UI_Parameters.COMBO_BOX_FUNCTIONS_TEXT);
  optionLabels = new JLabel[] {sizeText,rangeText,functionsText};
  
  size = new JComboBox<Integer>(UI_Parameters.GRID_SIZE);
  range = new JComboBox<Integer>(UI_Parameters.PIXEL_RANGE);
  functions = new JComboBox<String>(UI_Parameters.COMBO_BOX_FUNCTIONS);
  // The order size, range, functions pairs each combo with optionLabels by index, both in the loop
  // below and in switchStates.
  optionCombos = new JComboBox[] {size, range,functions}; 
  /*Adding selection region of menu*/

  settingsPanel=new JPanel(new FlowLayout());
  
  displayGrid = new JCheckBox(UI_Parameters.DISPLAY_GRID);
  
  displayGrid.addActionListener(this);
  
  displayGrid.setEnabled(false);

  for(int x=0; x<3;x++){

   optionLabels[x].setEnabled(false);
   settingsPanel.add(optionLabels[x]);
   
   optionCombos[x].setEnabled(false);
   optionCombos[x].addActionListener(this);
   settingsPanel.add(optionCombos[x]);
   
   // Puts the grid checkbox right after the window-size combo, since the grid it draws uses that
   // size.
   if( x == 0) settingsPanel.add(displayGrid);
   
   
  }

  startButton = new JButton(UI_Parameters.START_BUTTON_TEXT);
  startButton.setSize(50, 50);
  
  startButton.addActionListener(this);
  
  // The settings stay disabled until switchStates(true) runs after a file is chosen.
  startButton.setEnabled(false);
  settingsPanel.add(startButton);
  
  status = new JLabel(UI_Parameters.STATUS_INITIAL);
  
  
  optionPanel= new JPanel(new GridLayout(2,1));
  optionPanel.add(settingsPanel);
  optionPanel.add(status);
  
  frame=new JFrame(UI_Parameters.FRAME_NAME);
  frame.setExtendedState(JFrame.MAXIMIZED_BOTH); 
  frame.setVisible(true);

  frame.setMenuBar(menubar);
  contentPane = frame.getContentPane();
  contentPane.setLayout(new BorderLayout());
  contentPane.add(splitPane, BorderLayout.CENTER);
  contentPane.add(optionPanel, BorderLayout.SOUTH);
  
 }


 /**
  * Requires originalImage to be loaded. PixelGrabber fills imageArray row-major with scansize
  * width. Each pixel then becomes an opaque gray whose three channels equal the integer mean of R,
  * G and B. Grab failures are only printed, so imageArray can keep zero entries.
  */
 public void prepare(){   
 
  width=originalImage.getWidth(null);
  height=originalImage.getHeight(null);
  originalImageSize = width*height;
  
  imageArray = new int[originalImageSize];
  
  PixelGrabber OrPgrab=new PixelGrabber(originalImage,0,0,width,height,imageArray,0,width);
  
 try{
   OrPgrab.grabPixels();
 }catch(NullPointerException | InterruptedException e){
   e.printStackTrace();
  }
  
  for (int i = 0; i < originalImageSize; i++) {
     int p = imageArray[i]; 
     // The shift binds tighter than the mask, so each term is one channel. For 0xFF306090 the
     // channels are 144, 96 and 48; their sum 288 divided by 3 gives 96, so the pixel becomes
     // 0xFF606060.
     p = ( (0xff & p) + (0xff & p >> 8) + (0xff & p >> 16) ) / 3 ; 
     imageArray[i] = (0xff << 24) | (p << 16) | (p << 8) | p; 
}
  
  displayOriginal();
    
 }
 

 /**
  * Dispatches on the event source through independent if blocks; each source matches at most one
  * block.
  */
 public void actionPerformed(ActionEvent ae) {
  
  if(ae.getSource()==mClose){
  
   /*Creates warning boxes*/
 
   if(resultSaved==false){
      
    int dialogButton = JOptionPane.YES_NO_OPTION;
    int dialogResult=JOptionPane.showConfirmDialog(null,UI_Parameters.WARNING_CLOSE,
      UI_Parameters.WARNING_DIALOG,dialogButton);
    
    if (dialogResult==JOptionPane.YES_OPTION){
     resultSaved=true; 
    }
   }
   
   if(resultSaved)
   {  
    /*Banish Image*/
    mSave.setEnabled(false); mSaveMatrix.setEnabled(false);
    
    // Resets the combos to their default indices, disables the settings and enables Open again.
    switchStates(false);
    
    status.setText(UI_Parameters.STATUS_INITIAL);
    
    originalImage=null;
    resultImage=null;
    
    for(int x=0; x < 2; x++){
           
           imagePanels[x].image=null;
           imagePanels[x].repaint();
           scrollPanes[x].setViewportView(imagePanels[x]);
          
       }
   }   
  }
  
  if(ae.getSource()==mHelpContents)
  {
   // Failures while building the help window are ignored.
   try {
    helpContents = new HelpUI(UI_Parameters.HELP_CONTENTS_TITLE, UI_Parameters.HELP_CONTENTS_PATH);
   }
    catch(Exception ep){}
  }
 
  if(ae.getSource()==mAbout)
  {
   AboutDialog ad = new AboutDialog() ;
   ad.setSize(600,300);
   ad.show(true);
  }
  
  // Exit always asks for confirmation; the message differs depending on whether a result is
  // unsaved, and No keeps the application running.
  if(ae.getSource()==mExit){
   if(resultSaved==false)
   {
    int dialogButton = JOptionPane.YES_NO_OPTION;
    
    int dialogResult=JOptionPane.showConfirmDialog(null,UI_Parameters.WARNING_EXIT,UI_Parameters.WARNING_DIALOG,dialogButton);
    
    if (dialogResult==JOptionPane.YES_OPTION)
    {
     System.exit(0);
    }
   }
   else
   { 
    int dialogButton = JOptionPane.YES_NO_OPTION;
    int dialogResult=JOptionPane.showConfirmDialog(null,UI_Parameters.WARNING_EXIT1,UI_Parameters.WARNING_DIALOG,dialogButton);
    if (dialogResult==JOptionPane.YES_OPTION)
    {
     System.exit(0);
    }
   }
  }
  
  if(ae.getSource()==mOpen)
  {
   try{
   
    /*Loads image and its dimension*/

    fileChooser=new JFileChooser();   
    fileChooser.setFileSelectionMode(JFileChooser.FILES_ONLY);
  
    // The description reads ".jpg, .gif, .png". accept lets directories through so the user can
    // navigate, and otherwise matches name suffixes only in the upper- and lower-case forms
    // listed.
    fileChooser.setFileFilter(new FileFilter() {

  public String getDescription() {
  String[] supportedFormats = { "jpg", "gif", "png" };

  StringBuffer buffer = new StringBuffer();
  int length = supportedFormats.length;
  int count = 0;
  for (String format : supportedFormats) {
   buffer.append("." + format);
   // The pre-increment puts a comma after every entry except the last.
   if (++count < length) {
    buffer.append(", ");
   }
  }

  return buffer.toString();
  }

  public boolean accept(File file) {
  String[] supportedFormats = { "JPG", "jpg", "JPEG", "jpeg", "GIF", "gif",
    "PNG", "png" };

  boolean isImageFile = false;

  if (file.isDirectory()) {
   return true;
  } else {
   for (String format : supportedFormats) {
    if (file.getName().endsWith(format)) {
     isImageFile = true;
     break;
    }
   }
  }
  return isImageFile;
  }
 });
    
   if(fileChooser.showOpenDialog(this)==JFileChooser.APPROVE_OPTION)
   {
   
   // Controls are enabled before loading; the catch below calls switchStates(false) if loading
   // fails.
   switchStates(true);
   
   status.setText(UI_Parameters.STATUS_GRIDS);

   filename = fileChooser.getSelectedFile().getAbsolutePath();
   imageName = fileChooser.getSelectedFile().getName();
   imagePath = fileChooser.getSelectedFile().getParent();
   originalIcon=new ImageIcon(filename);
   
   originalImage=null;
   originalImage=originalIcon.getImage();
   
   this.prepare();
   
   if (width<=0 || height<=0)
   { // cannot use image.isError()
    Exception e = new Exception();
    
    // An image that did not load reports non-positive dimensions; throwing here routes it to the
    // catch, which shows the unsupported-format message and resets the controls.
    throw e;   
   }
   }
  }catch(Exception e){  /*Creates warning box */

   JOptionPane.showMessageDialog(this, UI_Parameters.ERROR_UNSUPPORTED_FORMAT);
         
   switchStates(false);
   
   status.setText(UI_Parameters.STATUS_INITIAL);
   
   e.printStackTrace();
  }
  }

  // The output format defaults to the extension of the opened file, and the chosen path is
  // adjusted to match. A source "leaf.png" with chosen path "out" gives "out.png". With "out.xyz",
  // if "xyz" is not an ImageIO reader name, the path is rewritten to "out.png" and the user is
  // told. A path ending in a dot gets "png" appended directly.
  if(ae.getSource()==mSave){
   
   fileChooser=new JFileChooser();
   
   if(fileChooser.showSaveDialog(this)==JFileChooser.APPROVE_OPTION)
   {
    width=originalImage.getWidth(null);
    height=originalImage.getHeight(null);
    
   
    try{
     String FilePath;   
     
     File file=new File(filename);
      
     int NameLength=file.getName().length();
      
     String format = file.getName().substring(file.getName().lastIndexOf(".")+1,NameLength);
 
     File selectedFile= fileChooser.getSelectedFile();
  
     resultSaved=true;
  
     FilePath = selectedFile.getAbsolutePath();
  
     file = new File(FilePath);
 
     // Position of the last dot anywhere in the full path; -1 means no dot at all.
     int indexOfFileSeparator = FilePath.lastIndexOf(".");
     StringBuffer FileNameBuffer = new StringBuffer(FilePath);
  
     if(indexOfFileSeparator==-1){
      FileNameBuffer.append(".").append(format); 
     }else if(indexOfFileSeparator != FilePath.length()-1){
    
      String[] supportedFormats = ImageIO.getReaderFormatNames();
      
      boolean isSupported = false; 
    
      for (String supportedFormat : supportedFormats) {
       // The match is case-sensitive against each ImageIO reader name; the first match sets the
       // output format.
       if(FilePath.substring(indexOfFileSeparator, FilePath.length()).equals("." + supportedFormat)){
        format = supportedFormat; 
        isSupported = true; 
        break;
       }
       else{
        isSupported = false;
       }
      }
    
      if(!isSupported){
       FileNameBuffer.replace(indexOfFileSeparator, FilePath.length(), "."+ format);
       JOptionPane.showMessageDialog(null, UI_Parameters.ERROR_INCORRECT_FORMAT,UI_Parameters.INCORRECT_FORMAT_DIALOG,JOptionPane.INFORMATION_MESSAGE);
      }
    else JOptionPane.showMessageDialog(null,UI_Parameters.SAVED_MESSAGE, UI_Parameters.SAVED_DIALOG,JOptionPane.INFORMATION_MESSAGE);
     }
     else{
      FileNameBuffer.append(format);
    
     }
          
     // The Toolkit-made result image is drawn into an RGB BufferedImage of the original size,
     // because ImageIO.write takes a RenderedImage.
     BufferedImage BufImage = new BufferedImage(width,
        height, BufferedImage.TYPE_INT_RGB);
    
     Graphics2D graphics2D = BufImage.createGraphics();
     graphics2D.setRenderingHint(RenderingHints.KEY_INTERPOLATION,
           RenderingHints.VALUE_INTERPOLATION_BILINEAR);
     graphics2D.drawImage(resultImage, 0, 0, width, height, null);
     
     File f = new File(FileNameBuffer.toString());
     
     ImageIO.write(BufImage, format, f);
     BufImage = null;  
      System.gc(); 
      
   }catch(Exception e){
    JOptionPane.showMessageDialog 
     (null, 
       UI_Parameters.ERROR_SAVE, 
       UI_Parameters.ERROR_DIALOG,
       JOptionPane.ERROR_MESSAGE); 
   }
   }
  }
  
  // Writes a text header with the image name, feature, window size, levels and creation time, then
  // one Arrays.toString line per window row of outputMatrix, each followed by a blank line.
  if (ae.getSource()== mSaveMatrix) {
	  fileChooser=new JFileChooser();
	   
	   if(fileChooser.showSaveDialog(this)==JFileChooser.APPROVE_OPTION)
	   {
		   try{
			   Timestamp timestamp = new Timestamp(System.currentTimeMillis());
			   String name = fileChooser.getSelectedFile().getPath();
			   PrintWriter pr= new PrintWriter(name);
			   
			   pr.println("Image Filename: " + imageName);
			   pr.println("Feature: " + UI_Parameters.COMBO_BOX_FUNCTIONS[functionIndex] + "   WindowSize: " + gridSize + 
					   "    Levels: " +   pixelRange);
			   pr.println("Created at:  " + timestamp);
			   pr.println("");
			   
			   for (double[] row: outputMatrix){
				   pr.println(Arrays.toString(row));
				   pr.println("");
				   
			   }
			   pr.close();
			   JOptionPane.showMessageDialog(null,UI_Parameters.SAVED_MESSAGE, 
					   UI_Parameters.SAVED_DIALOG,JOptionPane.INFORMATION_MESSAGE);
			   
		   } catch (Exception e) {
			   JOptionPane.showMessageDialog 
		     (null, 
		       UI_Parameters.ERROR_SAVE, 
		       UI_Parameters.ERROR_DIALOG,JOptionPane.ERROR_MESSAGE);
		   }
		   
	   }
		   
	   
  }

  
  /*Redraw the preview when the grid or level settings change*/
  if( (ae.getSource()==size | ae.getSource()==range | ae.getSource()==displayGrid) )
  { 

   this.displayOriginal();
  }
  
  if(ae.getSource()==startButton){
	  
	  this.startCalculations();
  }
 }
 
 /**
  * Tiles the image into non-overlapping gridSize squares from the top-left corner, giving
  * height/gridSize rows by width/gridSize columns of windows. With width 250 and gridSize 16 there
  * are 15 window columns covering 240 pixels. The last 10 columns keep the zero default in
  * resultArray2D and show black.
  */
 private void startCalculations(){
	  
	  status.setText(UI_Parameters.STATUS_CALCULATING);
	  
	  gridSize = size.getItemAt(size.getSelectedIndex());
	  pixelRange = range.getItemAt(range.getSelectedIndex());
	  functionIndex = functions.getSelectedIndex();

	  imageArray2D = quantizePixels(imageArray);
	  
	  double[][] resultArray2D= new double[height][width];
	  double[][] outputGLCMMatrix= new double[height/gridSize][width/gridSize];
	  outputMatrix= new double[height/gridSize][width/gridSize];
	  
	  resultImage = null;
		 
	   for (int a=0; a < (height/gridSize); a++)
		{ 
			for (int b=0; b < (width/gridSize); b++)
			{
				double[][] subMatrix= new double[pixelRange][pixelRange];
				int[][] subImageArray2D = new int[gridSize][gridSize];
				
				/*Retrieve pixels in grid*/
				for(int i=0;i<gridSize;i++){
					for(int j=0;j<gridSize;j++){
						// Copies one window out of the quantized image; window (a,b) starts at row
						// a*gridSize and column b*gridSize.
						subImageArray2D[i][j]= imageArray2D[a*gridSize+i][b*gridSize+j];
					}
				}
				
				subMatrix = getGLCM.subImageGLCMMatrix(subImageArray2D,gridSize, pixelRange);
				outputGLCMMatrix[a][b]=runFunctions(subMatrix);
				
				// Rounds to two decimals for the saved matrix only, so 0.12345 becomes 0.12; the
				// unrounded value is what gets drawn.
				outputMatrix[a][b]= 
						 Math.round( outputGLCMMatrix[a][b] * 100.0 ) / 100.0 ;
				
				
				// Features 0, 6 and 7 are copied unscaled, so displayResult multiplies their raw
				// values directly by 255.
				if (functionIndex == 0 | functionIndex == 6 | functionIndex==7) {
					for (int i = 0; i < gridSize; i++) {
						for (int j = 0; j < gridSize; j++) {
							resultArray2D[a * gridSize + i][b * gridSize
									+ j] = outputGLCMMatrix[a][b];
						}
					}
				}
			
				/* Homogeneity (0), Angular 2nd Moment(6) and IDM(7) are used
				 without scaling */
			}
		}
		
		// Other features are min-max scaled to 0..1: with min 2 and max 10, a value of 6 maps to
		// 0.5 and gray 127. When every window has the same value, each division is 0/0, giving
		// NaN, which displayResult's int cast turns into 0.
		if (!(functionIndex == 0 | functionIndex == 6 | functionIndex ==  7)){

			double max = getMaxValue(outputGLCMMatrix);
			double min = getMinValue(outputGLCMMatrix);


			double[][] scaledArray2D = new double[height / gridSize][width
					/ gridSize];

			for (int a = 0; a < (height / gridSize); a++) {
				for (int b = 0; b < (width / gridSize); b++) {
					scaledArray2D[a][b] = (outputGLCMMatrix[a][b] - min) / (max - min);
					for (int i = 0; i < gridSize; i++) {
						for (int j = 0; j < gridSize; j++) {
							resultArray2D[a * gridSize + i][b * gridSize
									+ j] = scaledArray2D[a][b];
						}
					}
				}
			
			}
		} 

		displayResult(resultArray2D);
	  
  }
 
 /**
  * Maps functionIndex to a getGLCM feature. The case order must match the order of
  * COMBO_BOX_FUNCTIONS and the unscaled indices 0, 6 and 7 in startCalculations. Any other index
  * yields 0.
  */
 private double runFunctions(double[][] subMatrix){
	 	 
	 switch(functionIndex) {
	 	case 0:
	 		return getGLCM.getHomogeneity(subMatrix,pixelRange);
	 	case 1:
	 		return getGLCM.getEntropy(subMatrix,pixelRange);
	 	case 2:
	 		return getGLCM.getContrast(subMatrix,pixelRange);
	 	case 3:
	 		return getGLCM.getVariance(subMatrix,pixelRange);
    case 4:
      return getGLCM.getShade(subMatrix,pixelRange);

	 	case 5:
	 		return getGLCM.getProminence(subMatrix,pixelRange);
	 	case 6:
	 		return getGLCM.getAngular2ndMoment(subMatrix,pixelRange);
		case 7:
			return getGLCM.getIDM(subMatrix,pixelRange);
		case 8:
			return getGLCM.getCorrelation(subMatrix,pixelRange);
	 	default:
	 		return 0;
	 	}
	 
 }
 

 /**
  * Flattens the values row-major, multiplies each by 255 and truncates it, so 0.5 becomes 127. The
  * same value goes into R, G and B of an opaque pixel. It then shows the image, enables both save
  * items and marks the result as unsaved.
  */
 public void displayResult(double[][] resultArray2D){
	  	
	int[] grayArray = new int[originalImageSize];
	int[] resultImageArray= new int[originalImageSize];

	int n=0;
	
	 for (int x = 0; x < height; x++) { 
    for (int y = 0; y < width; y++) {  
    	 grayArray[n] = (int)(resultArray2D[x][y]*255);
    	 n++;
    }
	 }
	 
	 for (int i = 0; i < originalImageSize; i++) {
		    int b= grayArray[i]; 
		    resultImageArray[i] = (0xff << 24) | (b << 16) | (b << 8) | b; 
	}
   
   resultImage=Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(width,height,resultImageArray,0,width));
 
   newResultPanel.image=resultImage;
   newResultPanel.repaint();
   resultScrollPane.setViewportView(newResultPanel);
   
   status.setText("The resultant GLCM is displayed in grayscale." + 
   				  "                         Function performed: " + UI_Parameters.COMBO_BOX_FUNCTIONS[functionIndex] + 
				  ", Window Size: " + gridSize +
				  ", Quantization Levels: " +  pixelRange + ".");
   
   mSave.setEnabled(true); mSaveMatrix.setEnabled(true);
   /*Allow images to be saved*/
   
   resultSaved=false;

 }
 
 
 /**
  * Builds the preview from the already-gray imageArray, whose channel sum is three times the gray
  * value. With 8 levels the divisor is 768/8 = 96 and the step is 256/8 = 32, so gray 100 gives
  * 300/96 = 3 and is drawn as 96.
  */
 public void displayOriginal(){
  
	  int[] resultArray=new int[originalImageSize];
	  
	  pixelRange=range.getItemAt(range.getSelectedIndex());
	  
	  for (int i = 0; i < originalImageSize; i++) {
	
		  	int p = imageArray[i]; 
		    p = ( (0xff & p) + (0xff & p >> 8) + (0xff & p >> 16) )/(768/pixelRange) ; 
		    p = p * (256/pixelRange);
		    
		    resultArray[i] = (0xff << 24) | (p << 16) | (p << 8) | p; 
	  }
	  
	  gridSize = size.getItemAt(size.getSelectedIndex());
	  
	  if(displayGrid.isSelected()==true)	  {
	     for (int i = 0; i < originalImageSize; i++) {
		// Blackens pixels on grid lines. With width 100 and gridSize 10, index 9 gives (10%100)%10
		// = 0, so column 9 and every tenth column after it turn black; the second test marks rows
		// the same way.
		if((((i+1)%width)%gridSize==0)|(((i+1)/width+1)%gridSize==0))
		{
			 resultArray[i]=(0xff << 24) | (0x00 << 16) | (0x00 << 8) | 0x00;
		}
	   }
	  }
	  
	  newOriginalPanel.image=Toolkit.getDefaultToolkit().createImage(new MemoryImageSource(width,height,resultArray,0,width));

	  newOriginalPanel.repaint();
	  originalScrollPane.setViewportView(newOriginalPanel);
	  
 }
 
 /**
  * Averages the channels again and divides the result by the level step 256/pixelRange. With 8
  * levels the step is 32, so gray 200 becomes level 6 and gray 255 becomes level 7.
  */
 public int[][] quantizePixels(int[] originalArray){
	 
	 int[] quantizedArray=new int[originalImageSize];
	
		for (int i = 0; i < originalImageSize; i++) {
			
			int p = originalArray[i]; 
			p = ( (0xff & p) + (0xff & p >> 8) + (0xff & p >> 16) ) / 3 ; 
			quantizedArray[i] = p / (256/pixelRange);
		}
		
		return convertTo2D(quantizedArray);
	
 }
 
 /**
  * Reshapes a row-major array of height*width values into [height][width], matching the layout
  * produced by PixelGrabber.
  */
 private int[][] convertTo2D(int[] array1D){
 
	 int[][] array2D = new int[height][width];
	 int n=0;
	 
	 for (int x = 0; x < height; x++) { 
     for (int y = 0; y < width; y++) {  
    	 array2D[x][y] = array1D[n];
    	 n++;
	 		}
	 	}
		return array2D;
 }
 
 
 
 /**
  * true means an image is open: Open is disabled and Close and the settings are enabled; false
  * reverses this. Both directions reset the combos to indices 0, 2 and 0.
  */
 private void switchStates(boolean state){
  
 mOpen.setEnabled(!state); mClose.setEnabled(state); 
 
 /*Enabling terms*/
  
  size.setSelectedIndex(0); range.setSelectedIndex(2); functions.setSelectedIndex(0);
  
  for (int x=0; x < 3; x++){
   
  optionLabels[x].setEnabled(state);
  optionCombos[x].setEnabled(state);
 }
  
 displayGrid.setEnabled(state);
 
 startButton.setEnabled(state);
 
 }
/**
 * Scans the window grid bounds that startCalculations used to size the array. It starts from
 * [0][0], so at least one window is required; an image smaller than gridSize gives a zero-length
 * dimension, and that index throws.
 */
public double getMaxValue(double[][] numbers){  
 double maxValue = numbers[0][0];  
 for(int a=0 ; a<height/gridSize ; a++){  
  for(int b=0 ; b<width/gridSize; b++){
  if(numbers[a][b] > maxValue){  
   maxValue = numbers[a][b];  
  }  
 }}
 return maxValue;  
}

/**
 * Same scan and precondition as getMaxValue, keeping the smallest value instead.
 */
public double getMinValue(double[][] numbers){  
	 double minValue = numbers[0][0];  
	 for(int a=0 ; a<height/gridSize ; a++){  
	  for(int b=0 ; b<width/gridSize; b++){
	  if(numbers[a][b] < minValue){  
	   minValue = numbers[a][b];  
	  }  
	 }}
	 return minValue;  
	}

 /**
  * The constructor builds and shows the frame; after that the menus and buttons drive everything
  * through actionPerformed.
  */
 public static void main(String args[]){

  new mainUI();
 }
}
