/*
 * Builds a fixed-layout Swing window for generating files from a text pattern: one area holds the
 * pattern, others hold file names, optional suffixes and replacement values, and small fields hold
 * the name regex, the value regex, the file ending and the output directory. The "..." button only
 * fills the directory field. The Create button reads every field, builds the file-name list and
 * hands everything to FileCreator.create, showing any I/O or regex-syntax error in a dialog.
 */
package com.bradavia.regexfilegen;

import java.awt.Color;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.File;
import java.io.IOException;
import java.util.regex.PatternSyntaxException;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JOptionPane;
import javax.swing.JTextArea;
import javax.swing.JTextField;

public class Gui extends JFrame {

	private static final long serialVersionUID = 8362025796782779873L;

	public Gui() {
		super("Regex File Generator");
		setSize(740, 690);
		setLocationRelativeTo(null);
		setDefaultCloseOperation(EXIT_ON_CLOSE);
		// With no layout manager, the setBounds calls below fix each component's position and
		// size.
		setLayout(null);

		final JTextArea pattern = new JTextArea();
		pattern.setBounds(20, 90, 300, 540);
		pattern.setBorder(BorderFactory.createEtchedBorder());
		final JTextArea names = new JTextArea();
		names.setBounds(340, 130, 190, 280);
		names.setBorder(BorderFactory.createEtchedBorder());
		final JTextArea suffixes = new JTextArea();
		suffixes.setBounds(340, 420, 190, 210);
		suffixes.setBorder(BorderFactory.createEtchedBorder());
		final JTextArea values = new JTextArea();
		values.setBounds(550, 130, 150, 500);
		values.setBorder(BorderFactory.createEtchedBorder());
		final JTextField nameRegex = new JTextField();
		nameRegex.setBounds(340, 90, 90, 30);
		final JTextField ending = new JTextField(".json");
		ending.setBounds(440, 90, 90, 30);
		final JTextField valueRegex = new JTextField();
		valueRegex.setBounds(550, 90, 150, 30);

		JTextField info_pattern = createInfoField("Pattern");
		info_pattern.setBounds(20, 50, 300, 30);
		JTextField info_files = createInfoField("File names, optional regex");
		info_files.setBounds(340, 50, 190, 30);
		JTextField info_values = createInfoField("Optional additional regex");
		info_values.setBounds(550, 50, 150, 30);

		final JTextField path = new JTextField(new File("").getAbsolutePath());
		path.setBounds(20, 20, 500, 20);
		JButton choose = new JButton("...");
		choose.setBounds(530, 20, 30, 20);
		choose.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				File f = new File(path.getText());
				if (!f.exists()) {
					// The chooser below still opens at new File("") because f was created before
					// this reset.
					path.setText(new File("").getAbsolutePath());
				}

				JFileChooser chooser = new JFileChooser(f.exists() ? f
						: new File(""));
				chooser.setMultiSelectionEnabled(false);
				chooser.setFileSelectionMode(JFileChooser.DIRECTORIES_ONLY);
				chooser.setAcceptAllFileFilterUsed(false);
				chooser.showOpenDialog(Gui.this);

				if (chooser.getSelectedFile() != null)
					path.setText(chooser.getSelectedFile().getAbsolutePath());
			}
		});

		JButton create = new JButton("Create");
		create.setBounds(600, 20, 100, 20);
		create.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				File f = new File(path.getText());
				if (!f.exists()) {
					path.setText(new File("").getAbsolutePath());
					// new File("") is resolved by FileCreator through getAbsoluteFile, so files
					// land in the working directory.
					f = new File("");
				}
				// Whitespace is stripped and a dot added when missing, so " json " becomes ".json"
				// and an empty field becomes ".".
				String end = ending.getText().replaceAll("\\s+", "");
				if (!end.startsWith("."))
					end = "." + end;

				// split drops trailing empty strings, but an empty area still gives one empty
				// name, so one file named only by the ending is written.
				String[] filenames = names.getText().split("\n");
				String[] valueLines = values.getText().split("\n");
				// combine every file name with every suffix line
				if (suffixes.getText() != null
						&& suffixes.getText().replaceAll("\\s+", "").length() > 0) {
					// The result is every name paired with every suffix, in name order: names a,b
					// with suffixes x,y,z give 6 entries, and i=4 takes name 4/3=1 (b) and suffix
					// 4%3=1 (y), giving "by".
					filenames = new String[names.getText().split("\n").length
							* suffixes.getText().split("\n").length];
					for (int i = 0; i < filenames.length; i++) {
						filenames[i] = names.getText().split("\n")[i
								/ suffixes.getText().split("\n").length]
								+ suffixes.getText().split("\n")[i
										% suffixes.getText().split("\n").length];
					}
				}

				try {
					FileCreator.create(f, end, filenames, valueLines, pattern.getText(),
							nameRegex.getText(), valueRegex.getText());
				} catch (IOException | PatternSyntaxException ex) {
					JOptionPane.showMessageDialog(Gui.this, ex.getMessage(),
							"Create failed", JOptionPane.ERROR_MESSAGE);
				}
			}
		});

		add(pattern);
		add(names);
		add(values);
		add(nameRegex);
		add(valueRegex);
		add(suffixes);

		add(path);
		add(choose);

		add(info_pattern);
		add(info_files);
		add(info_values);

		add(create);

		add(ending);

		// Shown only after every component has been added.
		setVisible(true);
	}

	/**
	 * Makes a borderless, read-only, centred field used as a caption; selected text keeps the same
	 * colour as the rest of the text.
	 */
	static JTextField createInfoField(String text) {
		JTextField f = new JTextField();
		f.setBorder(null);
		f.setForeground(Color.BLACK);
		f.setHorizontalAlignment(JTextField.CENTER);
		f.setEditable(false);
		f.setSelectionColor(null);
		f.setSelectedTextColor(f.getForeground());
		if (text != null)
			f.setText(text);
		return f;
	}
}
