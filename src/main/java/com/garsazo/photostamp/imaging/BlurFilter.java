package com.garsazo.photostamp.imaging;

import java.awt.image.BufferedImage;

import com.jhlabs.image.GaussianFilter;

/**
 * Gaussian blur of the given radius; src and dst may be the same image.
 */
public final class BlurFilter extends AbstractBufferedImageOp {

  private float radius;

  public BlurFilter(float radius) {
    this.radius = radius;
  }

  public BufferedImage filter(BufferedImage src, BufferedImage dst) {
    // A null dst makes the filter create a new image compatible with src.
    return new GaussianFilter(radius).filter(src, dst);
  }
}
