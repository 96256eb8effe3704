package mahe.glcmfeatureanalyser.app;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class getGLCMTest {

	/* 3 levels, rows sum to 0.2 0.4 0.4 and columns to 0.25 0.35 0.4,
	 * so meanx = 1.2, meany = 1.15, stdx^2 = 0.56, stdy^2 = 0.6275 */
	private static final double[][] GLCM = {
		{0.10, 0.05, 0.05},
		{0.10, 0.20, 0.10},
		{0.05, 0.10, 0.25}};

	@Test
	public void featuresFollowTheirFormulas(){
		// The expected values are rounded decimals, so they are compared within a tolerance.
		double e = 1e-9;
		// diagonal 0.55, |i-j| = 1: 0.35, |i-j| = 2: 0.1
		// sum p/(1+|i-j|)
		assertEquals(0.55 + 0.35 / 2 + 0.1 / 3, getGLCM.getHomogeneity(GLCM, 3), e);
		// -sum p ln p
		assertEquals(-(4 * 0.1 * Math.log(0.1) + 3 * 0.05 * Math.log(0.05) + 0.2 * Math.log(0.2) + 0.25 * Math.log(0.25)),
				getGLCM.getEntropy(GLCM, 3), e);
		// sum (i-j)^2 p
		assertEquals(0.35 + 4 * 0.1, getGLCM.getContrast(GLCM, 3), e);
		// mean = (1.2 + 1.15)/2 = 1.175; sum (i-mean)^2 p
		assertEquals(1.175 * 1.175 * 0.2 + 0.175 * 0.175 * 0.4 + 0.825 * 0.825 * 0.4,
				getGLCM.getVariance(GLCM, 3), e);
		// (i+j-2.35)^3 and ^4 weighted by p
		double[] d = {-2.35, -1.35, -0.35, 0.65, 1.65};
		// Sums of p over each diagonal i+j = 0..4: 0.10, 0.05+0.10, 0.05+0.20+0.05, 0.10+0.10,
		// 0.25. d is i+j minus meanx+meany = 2.35.
		double[] pOfSum = {0.10, 0.15, 0.30, 0.20, 0.25};
		double shade = 0, prominence = 0;
		for(int k = 0; k < 5; k++){
			shade += Math.pow(d[k], 3) * pOfSum[k];
			prominence += Math.pow(d[k], 4) * pOfSum[k];
		}
		assertEquals(shade, getGLCM.getShade(GLCM, 3), e);
		assertEquals(prominence, getGLCM.getProminence(GLCM, 3), e);
		// sum p^2
		assertEquals(0.15, getGLCM.getAngular2ndMoment(GLCM, 3), e);
		// sum p/(1+(i-j)^2)
		assertEquals(0.55 + 0.35 / 2 + 0.1 / 5, getGLCM.getIDM(GLCM, 3), e);
		// sum (i-meanx)(j-meany) p / (stdx*stdy) = (sum p*i*j - meanx*meany) / (stdx*stdy)
		assertEquals((1.6 - 1.2 * 1.15) / Math.sqrt(0.56 * 0.6275), getGLCM.getCorrelation(GLCM, 3), e);
	}
}
