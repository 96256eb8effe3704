/*
 * Holds the fixed strings and choice lists for the analyser's window: menu labels, help file paths
 * and titles, dialog and status messages, and the values offered in its combo boxes. The class is
 * final and has only static constants.
 */
package mahe.glcmfeatureanalyser.app;

// Class containing parameters for UI

final class UI_Parameters {

	// frame/menu bar
	public static final String FRAME_NAME = "GLCM Feature Analyzer";
	public static final String MENU_FILE = "File";
	public static final String MENU_HELP = "Help";
	public static final String MENU_ITEM_OPEN = "Open Image";
	public static final String MENU_ITEM_CLOSE = "Close Image";
	public static final String MENU_ITEM_SAVE = "Save Image";
	public static final String MENU_ITEM_EXIT = "Exit";
	public static final String MENU_ITEM_SAVE_MATRIX = "Save Result to File";
	public static final String MENU_ITEM_HELP = "Help Contents";
	public static final String MENU_ITEM_ABOUT = "About";
	
	// filepath location of html files used for help
	public static final String HELP_CONTENTS_PATH = "help_GLCMFeatureAnalyser.html";
	public static final String HELP_CONTENTS_TITLE = "Help - GLCM Feature Analyser";
	public static final String HELP_ABOUT_PATH = "about_GLCMTool.html";
	public static final String HELP_ABOUT_TITLE = "About GLCM Feature analyser";
	
	// Dialog messages
	public static final String SAVED_DIALOG = "File saved.";
	public static final String SAVED_MESSAGE = "File was successfully saved.";
	public static final String ERROR_DIALOG = "Error!";
	public static final String INCORRECT_FORMAT_DIALOG = "Incorrect File Format!";
	public static final String ERROR_UNSUPPORTED_FORMAT = "Unable to open file. This format may not be supported, retry after saving in a different format.";
	public static final String ERROR_INCORRECT_FORMAT = "The file format entered is incorrect. The file is saved in the format of the original file.";
	public static final String ERROR_SAVE = "Error occurred while saving file. Please try again.";
	
	// combo box choices
	public static final String COMBO_BOX_SIZE_TEXT = "Window size: ";
	/**
	 * Window sizes are powers of two from 2 to 256; taken as gridSize in subImageGLCMMatrix, a
	 * size of 8 gives 8 rows of 7 horizontal neighbour pairs, 56 pairs counted both ways for a sum
	 * of 112.
	 */
	public static final Integer[] GRID_SIZE = {2, 4, 8, 16, 32, 64, 128, 256};
	/**
	 * The initial quantization level, 16, is the third entry of PIXEL_RANGE below.
	 */
	public static final int PIXEL_RANGE_INITIAL = 16;
	public static final String COMBO_BOX_RANGE_TEXT = "Quantization levels: ";
	/**
	 * Taken as pixelRange, each level makes the GLCM a square array of that side, so 256 gives
	 * 65536 cells, and every pixel value must lie below it to index the array.
	 */
	public static final Integer[] PIXEL_RANGE = {4, 8, 16, 32, 64, 128, 256};
	public static final String COMBO_BOX_FUNCTIONS[] = {"Homogeneity", "Entropy", "Contrast", "Variance", "Shade", "Prominence", "ASM", "IDM", "Correlation"};
	public static final String COMBO_BOX_FUNCTIONS_TEXT = "Function to perform: ";
	public static final String CHECK_BOX_FLAG_TEXT = "Co-occurence Matrix: ";
	public static final String HORIZONTAL_FLAG = "Horizontal";
	public static final String VERTICAL_FLAG = "Vertical";
	public static final String DIAGONAL_FLAG = "Diagonal";
	public static final String DISPLAY_GRID = "Display Grid";
	
	
	public static final String START_BUTTON_TEXT = "Start GLCM calculations";
	public static final String CURRENT_FUNCTION_LABEL = "Function performed: ";
	
	
	// text area status description
	public static final String STATUS_INITIAL = "Open an image using menu File->Open.";
	public static final String STATUS_GRIDS = "Select the desired size of the grids using the combo box.";
	public static final String STATUS_CALCULATING = "Processing, please wait...";
	/**
	 * The trailing spaces are part of the string and widen its displayed text.
	 */
	public static final String STATUS_DONE = "The resultant GLCM is displayed in grayscale.                        ";

	// other valid parameters
	public static final String WARNING_DIALOG = "Warning!";
	public static final String WARNING_CLOSE = "Are you sure you want to discard changes?";
	public static final String WARNING_EXIT = "Are you sure you want to exit without saving changes?";
	/**
	 * Unlike WARNING_EXIT, this prompt omits the unsaved-changes wording.
	 */
	public static final String WARNING_EXIT1 = "Are you sure you want to exit?";
	

}
