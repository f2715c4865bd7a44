/*
 * Stand-in for the outside PNG decoder that the viewer context uses: a small replacement written
 * for this project. It decodes the stream with the JDK's ImageIO and serves the pixels as an
 * ImageProducer.
 */
package com.visualtek.png;

import java.awt.image.ImageConsumer;
import java.awt.image.ImageProducer;
import java.io.IOException;
import java.io.InputStream;

public class PNGProducer implements ImageProducer
{
	private final ImageProducer source;

	public PNGProducer(InputStream in) throws IOException
	{
		java.awt.image.BufferedImage image = javax.imageio.ImageIO.read(in);
		in.close();
		if (image == null)
			throw new IOException("not a PNG image");
		source = image.getSource();
	}

	public void addConsumer(ImageConsumer ic) { source.addConsumer(ic); }
	public boolean isConsumer(ImageConsumer ic) { return source.isConsumer(ic); }
	public void removeConsumer(ImageConsumer ic) { source.removeConsumer(ic); }
	public void startProduction(ImageConsumer ic) { source.startProduction(ic); }
	public void requestTopDownLeftRightResend(ImageConsumer ic) { source.requestTopDownLeftRightResend(ic); }
}
