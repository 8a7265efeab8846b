package com.garsazo.photostamp.imaging;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class DropHintPanel extends JPanel {
	private BufferedImage hintImage;

    public DropHintPanel(JComponent panel) {
        setLayout(new BorderLayout());

        Messages lang = new Messages();
        
        // Falls back to the English hint image when no image exists for the current language; if
        // that also fails to load, icon is null and getImage throws.
        ImageIcon icon = IconLoader.loadIcon("images/dragImageHere-" + lang.getLanguage().toUpperCase() + ".png");
        if(icon == null) {
        	icon = IconLoader.loadIcon("images/dragImageHere-EN.png");
        }
        
        Image img = icon.getImage();

        // Cast the image to a BufferedImage
        if (img instanceof BufferedImage) {
            hintImage = (BufferedImage) img;
        } else {
            // Non-buffered images are redrawn into ARGB so transparency is kept; the sizes must
            // already be known, as -1 would make the constructor throw.
            BufferedImage bufImg = new BufferedImage(img.getWidth(null), img.getHeight(null), BufferedImage.TYPE_INT_ARGB);
            Graphics2D g = bufImg.createGraphics();
            g.drawImage(img, 0,0,null);
            g.dispose();
            hintImage = bufImg;
        }

        JScrollPane scrollPane = new JScrollPane(panel);
        // Making the scroll pane and viewport transparent lets the hint image painted by this
        // panel show behind the content.
        scrollPane.setOpaque(false);
        scrollPane.getViewport().setOpaque(false);
        add(scrollPane);
        setBackground(Color.WHITE);
    }

    protected final void paintComponent(Graphics g) {
        super.paintComponent(g);
        if (hintImage != null) {
            Graphics2D g2d = (Graphics2D)g.create();

            // We'll center the image in both dimensions

            int x = (getWidth() - hintImage.getWidth()) / 2;
            int y = (getHeight() - hintImage.getHeight()) / 2;

            g2d.drawImage(hintImage, x, y, this);

            g2d.dispose();

        }
    }
}
