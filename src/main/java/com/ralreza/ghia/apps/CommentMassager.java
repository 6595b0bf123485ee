/*
 * Turns a typed message into block-letter text art made of comment markers. Pressing the button
 * renders the message in black on a white 400×64 offscreen image, using a font parsed from the
 * Font field. It then grabs the pixels, finds the box around the non-white ones, and writes each
 * pixel inside that box as a marker or as spaces, both into the text area and to standard output.
 * The checkbox switches the markers from "//" to "#". The image and the pixel array are created on
 * the first press and reused after that.
 */
package com.ralreza.ghia.apps;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.KeyEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.image.PixelGrabber;
import java.util.StringTokenizer;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class CommentMassager extends JFrame implements ActionListener, ItemListener {

	public static final void main(String[] argv) {
		CommentMassager massager = new CommentMassager(argv);
		massager.setVisible(true);
	}

	/**
	 * Closing the window ends the whole JVM, not just this frame.
	 */
	public CommentMassager(String[] argv) {
		super("CommentMassager");
		createUI( argv );
		addWindowListener(
			new WindowAdapter() {
				public void windowClosing(WindowEvent e) {
					System.exit(0);
				}
			}
		);
	}
	public void println(Object o) { System.out.println(o); }

	JTextArea area;
	JTextField msg; 
	JTextField fnt;
	JCheckBox cbox;

	/**
	 * Places the Message and Font fields, with the button beside them, along the top, the output
	 * area in the centre and the checkbox at the bottom; the frame itself listens to both the
	 * button and the checkbox.
	 */
	private void createUI( String[] argv ) {
		Container main = getContentPane();
		JMenuBar menuBar = new JMenuBar();
		setJMenuBar(menuBar);
		JMenu menu = new JMenu("File");
		menu.setMnemonic(KeyEvent.VK_F);
		menuBar.add(menu);
		JMenuItem menuItem = new JMenuItem("Quit", KeyEvent.VK_Q);
		menu.add(menuItem);
		menuItem.addActionListener(
			new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					System.exit(0); 
				}
			}
		);
		main.setLayout(new BorderLayout());
		msg = new JTextField("TEST");
		fnt = new JTextField("TimesRoman.BOLD.12");
		area = new JTextArea(12 , 80);
		area.setFont( new Font( "Courier" , Font.PLAIN , 12 ) );
		area.setEditable(false);
		JPanel north = new JPanel();
		north.setLayout( new BorderLayout() );
		JPanel fields = new JPanel();
		fields.setLayout( new BorderLayout() );
		JPanel msg_row = new JPanel();
		msg_row.setLayout( new BorderLayout() );
		msg_row.add( new JLabel("Message") , BorderLayout.WEST );
		msg_row.add( msg , BorderLayout.CENTER );
		fields.add( msg_row , BorderLayout.NORTH );
		JPanel fnt_row = new JPanel();
		fnt_row.setLayout( new BorderLayout() );
		fnt_row.add( new JLabel("Font") , BorderLayout.WEST );
		fnt_row.add( fnt , BorderLayout.CENTER );
		fields.add( fnt_row , BorderLayout.SOUTH );
		north.add( fields ,BorderLayout.CENTER );
		JButton butt = new JButton("[ATTACK]");
		butt.addActionListener(this);
		north.add( butt , BorderLayout.EAST );
		main.add( north , BorderLayout.NORTH );
		cbox = new JCheckBox("Use Hashes not Slashes");
		cbox.addItemListener(this);
		JPanel south = new JPanel();
		south.add(cbox);		
		main.add( south , BorderLayout.SOUTH );
		main.add( area , BorderLayout.CENTER );
		pack();
	}

	/**
	 * Kept between presses: img, g and pixels are made on the first press, and hash follows the
	 * checkbox.
	 */
	Image img = null;
	Graphics g = null;
	int w;
	int h;
	int pixels[] = null;
	boolean hash = false;

	/**
	 * Flips the flag rather than reading the checkbox; the two stay in step because both start
	 * unset and each selection change fires one event.
	 */
	public void itemStateChanged(ItemEvent e) {
		hash = !hash;
	}

	public void actionPerformed(ActionEvent e) {
		String msg_str = msg.getText();
		String fnt_str = fnt.getText();
		w = 400;
		h = 64;
		// createImage returns null while the frame is not displayable, so the check below reports
		// that case instead of drawing.
		if( null == img) {
			img = createImage(w , h);
			g = img.getGraphics();
			pixels = new int[ w * h ];
		}
		if( null == img ) {
			area.setText("boohoo... could not create image...");
			return;
		}
		// The Font field is split on dots, e.g. "Courier.P.18" gives name Courier, PLAIN, size 18;
		// any missing part keeps its default of TimesRoman, BOLD or 12.
		StringTokenizer st = new StringTokenizer(fnt_str,".");
		String fname = "TimesRoman";
		int ftype = Font.BOLD;
		int fsize = 12;
		String token = st.hasMoreTokens() ? st.nextToken() : null;
		if( null != token) { 
			fname = token;
		}
		token = st.hasMoreTokens() ? st.nextToken() : null;
		if( null != token ) {
			// Only the first letter counts: "BOLD" or "B" gives bold, anything starting with P
			// gives plain, and any other style leaves bold.
			switch( token.charAt(0) ) {
				case 'B':
					ftype = Font.BOLD; break;
				case 'P':
					ftype = Font.PLAIN; break;
				default:
					break;
			}
		}
		token = st.hasMoreTokens() ? st.nextToken() : null;
		if( null != token ) {
			try {
				// A size that does not parse is ignored and 12 stays.
				fsize = Integer.valueOf( token ).intValue();
			} catch (Exception eee ) {}
		}
		System.out.println(" fname = " + fname + " ftype = " + ftype + " fsize = " + fsize);
		Font f = new Font( fname , ftype , fsize );
		if( null != f ) {
			g.setFont( f );
		} else {
			System.out.println("bad font!");
		}
		System.out.println(  "msg_str = " + msg_str + " fnt_str = " + fnt_str );
		g.setColor( Color.white );
		g.fillRect(  0 , 0 , w , h );
		g.setColor( Color.black );
		g.drawString( msg_str , 0 , 20 );
		// With the default RGB model each pixel becomes an int 0xAARRGGBB, so opaque white is -1,
		// the value the scans below compare against.
		PixelGrabber pg = new PixelGrabber( img.getSource() , 0 , 0 , w , h , pixels , 0 , w );
		try {
			pg.grabPixels();
		} catch( Exception egg) {
			egg.printStackTrace();
			return;
		}
		int max = w * h;
		int y2 = -1;
		int x2 = -1;
		int x1;
		int y1;
		// The box starts inverted: x1 and y1 at w + h = 464, past any index, and x2 and y2 at -1.
		// If no pixel is inked, y1 stays greater than y2 and the output loop prints nothing.
		x1 = y1 = w + h;
		int idx = 0;
		for( int i = 0 ; i < h; i++) {
			for( int j = 0 ; j < w; j++) {
				if( -1 != pixels[ idx ] ) { // not white
					if( j > x2 ) {
						x2 = j;
					}
					if( i > y2 ) {
						y2 = i;
					}
					if( j < x1 ) {
						x1 = j;
					}
					if( i < y1 ) {
						y1 = i;
					}
				}
				idx++;
			}
		}
		System.out.println(" x1 = " + x1 + " y1 = " + y1 + " x2 = " + x2 + " y2 = " + y2 );
		// A slash marker is two characters wide, so the blank is two spaces as well; hash mode
		// uses one character for each, so columns line up in either mode.
		String com1 = "//";
		String spc = "  ";
		if( hash  ) {
			com1 = "#";
			spc = " ";
		}
		area.setText("");
		for( int i = y1; i <= y2; i++) {
			for( int j = x1; j <= x2; j++) {
				// Row-major index into the grabbed array, e.g. x = 5, y = 10 gives 5 + 10 × 400 =
				// 4005.
				idx = j + i * w;
				String add;
				if( -1 != pixels[ idx ] ) { // not white
					add = com1;
				} else {
					add = spc;
				}
				area.append(add);
				System.out.print(add);
			}
			area.append("\n");
			System.out.println();
		}
	}

}
