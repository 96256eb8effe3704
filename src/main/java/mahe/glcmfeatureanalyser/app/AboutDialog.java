/*
 * Builds a fixed-size About window: a bold title strip on top and, below it, a description line
 * and a small grid of credit labels, each placed by hand with GridBagConstraints. The only
 * interactive element is the hosting label, which opens a fixed web page in the system browser
 * when clicked; every other label is static text. All construction happens in the constructor, so
 * a caller only creates the dialog and shows it.
 */
package mahe.glcmfeatureanalyser.app;

import java.awt.BorderLayout;
import java.awt.Cursor;
import java.awt.Desktop;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.net.URI;

import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;

public class AboutDialog extends JDialog {

	/**
	 * JDialog is Serializable, so a fixed id keeps the serialized form from changing across
	 * recompiles.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Create the dialog.
	 */
	public AboutDialog() {
		
		// With resizing off, the GridBag weights below only share out space inside the fixed 552
		// by 293 bounds.
		setResizable(false);
		setTitle("About GLCMFeatureAnalyser");
		Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
		// The origin is half of the screen size minus 325 by 165, while the dialog itself is 552
		// by 293; on a 1920 by 1080 screen the top-left corner lands at 797, 457.
		setBounds((screenSize.width - 325) / 2, (screenSize.height - 165) / 2, 552, 293);
		getContentPane().setLayout(new BorderLayout(0, 0));
		
		JPanel panel = new JPanel();
		getContentPane().add(panel, BorderLayout.NORTH);
		// Zero rows and one column make the grid add a full-width row per component, so the title
		// spans the north strip.
		panel.setLayout(new GridLayout(0, 1, 10, 10));
		
		JLabel lblNewLabel = new JLabel("GLCM Feature Analyser");
		lblNewLabel.setFont(new Font("Tahoma", Font.BOLD, 13));
		lblNewLabel.setHorizontalAlignment(SwingConstants.CENTER);
		panel.add(lblNewLabel);
		
		JPanel panel_1 = new JPanel();
		getContentPane().add(panel_1, BorderLayout.CENTER);
		GridBagLayout gbl_panel_1 = new GridBagLayout();
		gbl_panel_1.columnWidths = new int[2];
		gbl_panel_1.rowHeights = new int[5];
		// Only column 0 and row 3 carry weight 1.0, so they take all spare width and height, while
		// rows 0 to 2 keep their preferred heights.
		gbl_panel_1.columnWeights = new double[]{1.0, Double.MIN_VALUE};
		gbl_panel_1.rowWeights = new double[]{0.0, 0.0, 0.0, 1.0, Double.MIN_VALUE};
		panel_1.setLayout(gbl_panel_1);
		
		// A label of spaces acts as a spacer, giving row 0 one text line of height above the
		// description.
		JLabel label = new JLabel("          ");
		GridBagConstraints gbc_label = new GridBagConstraints();
		gbc_label.insets = new Insets(0, 0, 5, 0);
		gbc_label.gridx = 0;
		gbc_label.gridy = 0;
		panel_1.add(label, gbc_label);
		
		JLabel lblNewLabel_1 = new JLabel("This tool facilitates analysis of GLCM features for varying qualtization levels and window sizes.");
		GridBagConstraints gbc_lblNewLabel_1 = new GridBagConstraints();
		gbc_lblNewLabel_1.anchor = GridBagConstraints.WEST;
		gbc_lblNewLabel_1.insets = new Insets(0, 0, 5, 0);
		gbc_lblNewLabel_1.gridx = 0;
		gbc_lblNewLabel_1.gridy = 1;
		panel_1.add(lblNewLabel_1, gbc_lblNewLabel_1);
		
		JPanel panel_2 = new JPanel();
		GridBagConstraints gbc_panel_2 = new GridBagConstraints();
		// BOTH fill lets the credits panel stretch over the spare space that row 3 receives.
		gbc_panel_2.fill = GridBagConstraints.BOTH;
		gbc_panel_2.gridx = 0;
		gbc_panel_2.gridy = 3;
		panel_1.add(panel_2, gbc_panel_2);
		GridBagLayout gbl_panel_2 = new GridBagLayout();
		gbl_panel_2.columnWidths = new int[4];
		gbl_panel_2.rowHeights = new int[4];
		gbl_panel_2.columnWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		gbl_panel_2.rowWeights = new double[]{0.0, 0.0, 0.0, Double.MIN_VALUE};
		panel_2.setLayout(gbl_panel_2);
		
		// Another spaces-only spacer in column 0, row 0, so the credit rows start one line lower
		// and column 0 is at least this wide.
		JLabel label_1 = new JLabel("        ");
		GridBagConstraints gbc_label_1 = new GridBagConstraints();
		gbc_label_1.insets = new Insets(0, 0, 5, 5);
		gbc_label_1.gridx = 0;
		gbc_label_1.gridy = 0;
		panel_2.add(label_1, gbc_label_1);
		
		JLabel lblDevelopedBy = new JLabel("Developed by :");
		GridBagConstraints gbc_lblDevelopedBy = new GridBagConstraints();
		gbc_lblDevelopedBy.anchor = GridBagConstraints.WEST;
		gbc_lblDevelopedBy.insets = new Insets(0, 0, 5, 5);
		gbc_lblDevelopedBy.gridx = 0;
		gbc_lblDevelopedBy.gridy = 1;
		panel_2.add(lblDevelopedBy, gbc_lblDevelopedBy);
		
		JLabel lblDrKeerthanaPrasad = new JLabel("Alex Sample");
		GridBagConstraints gbc_lblDrKeerthanaPrasad = new GridBagConstraints();
		gbc_lblDrKeerthanaPrasad.anchor = GridBagConstraints.WEST;
		gbc_lblDrKeerthanaPrasad.insets = new Insets(0, 0, 5, 5);
		gbc_lblDrKeerthanaPrasad.gridx = 1;
		gbc_lblDrKeerthanaPrasad.gridy = 1;
		panel_2.add(lblDrKeerthanaPrasad, gbc_lblDrKeerthanaPrasad);
		
		JLabel lblNandanEmail = new JLabel();
		// Text starting with <html> makes the JLabel render HTML, so this shows as link-styled
		// text; it has an empty href and no listener, so clicking it has no effect.
		lblNandanEmail.setText("<html> <a href = \"\">alex.sample@mail.example</a></html>");
		GridBagConstraints gbc_lblSchoolOfInformation = new GridBagConstraints();
		gbc_lblSchoolOfInformation.anchor = GridBagConstraints.WEST;
		gbc_lblSchoolOfInformation.insets = new Insets(0, 0, 5, 0);
		gbc_lblSchoolOfInformation.gridx = 2;
		gbc_lblSchoolOfInformation.gridy = 1;
		panel_2.add(lblNandanEmail, gbc_lblSchoolOfInformation);
		
		JLabel lblGuidedBy = new JLabel("Guided by :");
		GridBagConstraints gbc_lblGuidedBy = new GridBagConstraints();
		gbc_lblGuidedBy.anchor = GridBagConstraints.WEST;
		gbc_lblGuidedBy.insets = new Insets(0, 0, 0, 5);
		gbc_lblGuidedBy.gridx = 0;
		gbc_lblGuidedBy.gridy = 2;
		panel_2.add(lblGuidedBy, gbc_lblGuidedBy);
		
		JLabel lblMedImageInformatics = new JLabel("Jordan Example");
		GridBagConstraints gbc_lblMedImageInformatics = new GridBagConstraints();
		gbc_lblMedImageInformatics.anchor = GridBagConstraints.WEST;
		gbc_lblMedImageInformatics.insets = new Insets(0, 0, 0, 5);
		gbc_lblMedImageInformatics.gridx = 1;
		gbc_lblMedImageInformatics.gridy = 2;
		panel_2.add(lblMedImageInformatics, gbc_lblMedImageInformatics);
		
		JLabel lblMedimageinformaticsgmailcom = new JLabel();
		lblMedimageinformaticsgmailcom.setText("<html> <a href = \"\">jordan.example@mail.example</a></html>");
		GridBagConstraints gbc_lblMedimageinformaticsgmailcom = new GridBagConstraints();
		gbc_lblMedimageinformaticsgmailcom.anchor = GridBagConstraints.WEST;
		gbc_lblMedimageinformaticsgmailcom.gridx = 2;
		gbc_lblMedimageinformaticsgmailcom.gridy = 2;
		panel_2.add(lblMedimageinformaticsgmailcom, gbc_lblMedimageinformaticsgmailcom);
		
		JLabel lblWebsite = new JLabel("Hosted By:");
		GridBagConstraints gbc_lblWebsite = new GridBagConstraints();
		gbc_lblWebsite.anchor = GridBagConstraints.WEST;
		gbc_lblWebsite.insets = new Insets(0, 0, 5, 5);
		gbc_lblWebsite.gridx = 0;
		gbc_lblWebsite.gridy = 3;
		panel_2.add(lblWebsite, gbc_lblWebsite);
		
		JLabel lblWebsiteLink = new JLabel();
		// Also rendered as HTML, but unlike the contact labels this one gets a hand cursor and a
		// click listener below.
		lblWebsiteLink.setText("<html> <a href = \"\">Sample Institute</a></html>");
		GridBagConstraints gbc_lblWebsiteLink = new GridBagConstraints();
		gbc_lblWebsiteLink.insets = new Insets(0, 0, 5, 0);
		gbc_lblWebsiteLink.anchor = GridBagConstraints.WEST;
		gbc_lblWebsiteLink.gridx = 1;
		gbc_lblWebsiteLink.gridy = 3;
		panel_2.add(lblWebsiteLink, gbc_lblWebsiteLink);
		lblWebsiteLink.setCursor(new Cursor(Cursor.HAND_CURSOR));
		lblWebsiteLink.addMouseListener(new MouseAdapter() {
			@Override
			public void mouseClicked(MouseEvent e) {
				try{
					// Desktop.browse hands the fixed URI to the default browser; any exception,
					// such as the browse action being unsupported, is caught and ignored, so the
					// click simply has no visible effect.
					Desktop.getDesktop().browse(new URI("http://www.institute.example/welcome"));
				}
				catch(Exception e1){}
			}
		});
		
	}

}
