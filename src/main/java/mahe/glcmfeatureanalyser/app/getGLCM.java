package mahe.glcmfeatureanalyser.app;

/**
 * Static GLCM feature functions. Each reads only the top-left pixelRange by pixelRange cells and
 * assumes the cells sum to 1, as subImageGLCMMatrix produces.
 */
class getGLCM {

	double[] means;
	
	/**
	 * Returns {meanx, meany, stdx, stdy} of the row and column marginals. Example with two levels
	 * and glcm {{0.5,0},{0,0.5}}: px = {0.5,0.5}, mean 0.5, variance 0.25, std 0.5.
	 */
	private static double[] getmeans(double[][] glcm, int pixelRange){
		
		double meanx=0, meany=0;
		double[] px = new double[pixelRange];
		double[] py = new double[pixelRange];
		
		for(int i=0;i<pixelRange;i++){
			
			px[i]=0;
			for(int j=0;j<pixelRange;j++){
				
				px[i] += glcm[i][j];
			}
		}
		
		for(int j=0;j<pixelRange;j++){
			
			py[j]=0;
			for(int i=0;i<pixelRange;i++){
				
				py[j] += glcm[i][j];
			}
		}
		
		// These weighted sums are true means only because the matrix is normalized.
		for(int i=0;i<pixelRange;i++){
			
			meanx += i*px[i];
			meany += i*py[i];
		}
		
		double stdx=0, stdy=0;
		
		for(int i=0;i<pixelRange;i++){
			
			stdx+=Math.pow((i-meanx), 2)*px[i];
			stdy+=Math.pow((i-meany), 2)*py[i];
		}
		
		return new double[]{meanx, meany, Math.sqrt(stdx), Math.sqrt(stdy)};
	}
	
	
	/* subImageGLCMMatrix:
	 * subImageArray2D = Array2D representation of subimage
	 * pixelRange = number of gray levels(eg:4,8,16)
	 */
	public static double[][] subImageGLCMMatrix(int subImageArray2D[][], int gridSize, int pixelRange){
		
		// computes the symmetric GLCM for horizontal direction within grid size
		int height = gridSize;
		int width = gridSize;
		double[][] glcmMatrix = new double[pixelRange][pixelRange];
		// generating the co.occurrence matrix
		double sum = 0;
		for (int x = 0; x < width ; x++)
		{
			
			for (int y = 0; y < height -1; y++)
			{
				glcmMatrix[subImageArray2D[x][y]][subImageArray2D[x][y+1]]++;
				glcmMatrix[subImageArray2D[x][y + 1]][subImageArray2D[x][y]]++;

				// Total count is 2·gridSize·(gridSize−1), so gridSize 4 gives 24. gridSize 1 would
				// leave sum at 0 and make every cell NaN.
				sum += 2;
			}
		}


		for (int x = 0; x < pixelRange; x++)
		{
			for (int y = 0; y < pixelRange; y++)
			{
				// After this step the cells sum to 1.
				glcmMatrix[x][y] /= sum;
			}
		}
		return glcmMatrix;
	}	
	
	/* getAngular2ndMoment:
	 * glcmMatrix = GLCM representation of subimage
	 * pixelRange = number of gray levels(eg:4,8,16)
	 */	
	public static double getAngular2ndMoment(double[][] glcmMatrix, int pixelRange){
		
		int nGrayLevels = pixelRange;//no of pixel range
		double asm=0;	
		
		for(int i = 0;i<nGrayLevels ;i++)
		{
			for(int j = 0; j< nGrayLevels;j++)
			{
				asm += glcmMatrix[i][j] * glcmMatrix[i][j];
			}
		}
		return asm;		
	}
	

	/* getIDM:
	 * glcmMatrix = GLCM representation of subimage
	 * pixelRange = number of gray levels(eg:4,8,16)
	 */	
	public static double getIDM(double[][] glcmMatrix, int pixelRange)
	{
		int nGrayLevels = pixelRange;//no of pixel range
		double IDM=0;
		for(int i = 0;i< nGrayLevels;i++)
		{
			for(int j = 0; j<nGrayLevels;j++)
			{
				// The weight is 1 on the diagonal, 0.5 one level apart, and 0.2 two levels apart.
				IDM += 1/(1 + Math.pow(i-j,2)) * glcmMatrix[i][j];
			}
		}
		return IDM;		
	}
	
	
	/* getContrast: same as inertia
	 * glcmMatrix = GLCM representation of subimage
	 * pixelRange = number of gray levels(eg:4,8,16)
	 */		
	public static double getContrast(double[][] glcmMatrix, int pixelRange)
	{
		int nGrayLevels = pixelRange;//no of pixel range
		double contrast= 0;
		
		for(int i = 0;i<nGrayLevels;i++)
		{
			for(int j = 0;j<nGrayLevels;j++)
			{
				contrast += Math.pow(i-j, 2) * glcmMatrix[i][j];
			}
		}
		return contrast;
	}
	

	
	/* getEntropy:
	 * glcmMatrix = GLCM representation of subimage
	 * pixelRange = number of gray levels(eg:4,8,16)
	 */		
	public static double getEntropy(double[][] glcmMatrix, int pixelRange)
	{
		int nGrayLevels = pixelRange;//no of pixel range
		double entropy=0;
		for(int i =0; i< nGrayLevels;i++){
			for(int j =0; j<nGrayLevels;j++){
		        // Zero cells are skipped because 0·log(0) evaluates to NaN.
		        if(glcmMatrix[i][j]!=0){
		            entropy -= (glcmMatrix[i][j] * Math.log(glcmMatrix[i][j]));
				}
			}
		}
		return entropy;
	}	
	
	/* getHomogeneity:
	 * glcmMatrix = GLCM representation of subimage
	 * pixelRange = number of gray levels(eg:4,8,16)
	 */
	public static double getHomogeneity(double[][] glcmMatrix, int pixelRange){
		int nGrayLevels = pixelRange;//no of pixel range
		double homogeneity=0;
		for(int i = 0;i<nGrayLevels;i++)
		{
			for(int j = 0;j<nGrayLevels;j++){
				// The weight falls off linearly with distance, 1/(1+|i−j|), unlike getIDM's
				// squared distance.
				homogeneity +=(glcmMatrix[i][j] / (1 + Math.abs(i - j)));
			}
		}
		return homogeneity;
	}
	
	/* getInertia:
	 * glcmMatrix = GLCM representation of subimage
	 * pixelRange = number of gray levels(eg:4,8,16)
	 */	
	public static double getInertia(double[][] glcmMatrix, int pixelRange){
		int nGrayLevels = pixelRange;//no of pixel range
		double inertia=0;
		for(int i =0; i< nGrayLevels;i++){
			for(int j =0; j<nGrayLevels;j++)
			{
				// This is the same sum as getContrast. Skipping zeros leaves the result unchanged.
				if(glcmMatrix[i][j] != 0)
				{
					inertia +=( Math.pow(i-j,2) * glcmMatrix[i][j]);
				}
			}
		}
		return inertia;
	}
	
	
	public static double getVariance(double[][] glcmMatrix, int pixelRange)
	{
		int nGrayLevels = pixelRange;//no of pixel range
		double variance=0,mean=0;
		// Each getmeans call recomputes all marginals from the full matrix.
		double meanx = getmeans(glcmMatrix, pixelRange)[0];
		double meany = getmeans(glcmMatrix, pixelRange)[1];
				
		// For the symmetric matrices built above, meanx equals meany, so this equals both.
		mean = (meanx + meany)/2;
		
		for(int i = 0; i < nGrayLevels;i++)
		{
			for(int j = 0; j < nGrayLevels;j++)
			{
				variance += Math.pow((i - mean),2) * glcmMatrix[i][j];
			}
		}
		return variance;
	}	
	
	
	public static double getShade(double[][] glcmMatrix, int pixelRange)
	{
		int nGrayLevels = pixelRange;//no of pixel range
		double shade=0;
		double meanx = getmeans(glcmMatrix, pixelRange)[0];
		double meany = getmeans(glcmMatrix, pixelRange)[1];
		
		for(int i = 0;i < nGrayLevels;i++)
		{
			for(int j = 0;j < nGrayLevels;j++)
			{
				// The odd power keeps the sign, so the result measures skew of i+j around
				// meanx+meany.
				shade += Math.pow((i + j -meanx - meany),3) * glcmMatrix[i][j];				
			}
		}
		return shade;
	}
	
	
	public static double getProminence(double[][] glcmMatrix, int pixelRange)
	{
		int nGrayLevels = pixelRange;//no of pixel range	
		double prominence=0;
		double meanx = getmeans(glcmMatrix, pixelRange)[0];
		double meany = getmeans(glcmMatrix, pixelRange)[1];
		
		
		for(int i = 0;i < nGrayLevels;i++)
		{
			for(int j = 0;j< nGrayLevels;j++)
			{
				prominence += Math.pow((i + j -meanx - meany),4) * glcmMatrix[i][j];
			}
		}
		return prominence;	
	}
	
	
	public static double getCorrelation(double[][] glcmMatrix, int pixelRange)
	{
		int nGrayLevels = pixelRange;//no of pixel range
		double correlation=0;
		double meanx = getmeans(glcmMatrix, pixelRange)[0];
		double meany = getmeans(glcmMatrix, pixelRange)[1];
		double stdevx = getmeans(glcmMatrix, pixelRange)[2];
		double stdevy = getmeans(glcmMatrix, pixelRange)[3];
		if(stdevx*stdevy == 0) return correlation; // a window of one grey level has no spread
		for(int i = 0;i<nGrayLevels;i++)
		{
			for(int j = 0;j<nGrayLevels;j++){
				// Weighted Pearson correlation of row and column levels, bounded by −1 and 1.
				correlation +=((i - meanx) * (j - meany) / (stdevx*stdevy) * glcmMatrix[i][j]);
			}
		}		
		return correlation;	
	}	
}
