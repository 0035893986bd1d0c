package org.eltaria.klaylike;

public class KlayHand
{
	float           palmStiffness     = 3.0f;
	float[]         palmPosition      = new float[2];
	float           palmEnergy        = 0.0f;
	float           fingerEnergy  = 0.0f;
	int             lastMovedFinger     = 0;
	float[][]       fingerPosition      = new float[5][2];
	/**
	 * There is one stiffness per finger index 0 to 4, and its length must match fingerPosition.
	 */
	float[]         fingerStiffnesses   = {1.0f, 0.9f,  1.0f,  1.2f,  1.1f};
	float[]         fingerTotalEnergies = new float[5];

	public float    paramAdditionToFinger             = 0.5f,
	                paramFactorForFinger              = 0.5f;
	private float   paramFactorForFingerRepetition    = 1.5f,
					paramFactorForPalm                = 0.5f;
	private double  paramPowerForFinger               = 0.6;
	private float   paramPowerForPalm                 = 0.6f;

	/**
	 * This leaves palmEnergy and fingerTotalEnergies as they are. currentCost() therefore still
	 * includes the last palm energy after a reset.
	 */
	void resetFingers()
	{
		for (int f = 0; f < fingerPosition.length ; ++f)
		  for (int d = 0; d < fingerPosition[f].length; ++d)
		    fingerPosition[f][d] = 0f;
		fingerEnergy = 0.0f;
		lastMovedFinger = -1;
		palmPosition[1] = palmPosition[0] = 0.0f;
	}
	
	public KlayHand() {
		resetFingers();
	}
	
	public void moveFinger(int finger, float[] newPosition)
	{
		float    dx,
		         dy;
		
		float[]  oldPosition = fingerPosition[finger];
		dx = newPosition[0] - oldPosition[0];
		dy = newPosition[1] - oldPosition[1];
		// Finger cost grows as squared distance raised to paramPowerForFinger, so 0.6 gives 1.2 on
		// distance. A move of 3 then 4 units (25 squared) gives 25^0.6, about 6.9, before the
		// factor and stiffness.
		fingerEnergy = (float)Math.pow(dx * dx + dy * dy, paramPowerForFinger);
		fingerEnergy *= paramFactorForFinger * fingerStiffnesses[finger];
		// Some virtual cost for each finger move.
		fingerEnergy += paramAdditionToFinger;
		// Give a penalty when using the same finger twice in a row
		if (lastMovedFinger == finger)
			fingerEnergy *= paramFactorForFingerRepetition;

		
		fingerPosition[finger][0] = newPosition[0];
		fingerPosition[finger][1] = newPosition[1];
		
		// The old palm position must be copied here before the loop below overwrites palmPosition
		// in place. Without the copy the palm delta would always be zero.
		oldPosition = new float[]{palmPosition[0], palmPosition[1]};
		
		// The palm sits at the stiffness-weighted sum of the finger positions divided by the
		// finger count. The stiffnesses are not divided out, so this is not a true weighted mean.
		for (int d : new int[]{0, 1}) // Just vertical and horizontal dimensions
		{
			palmPosition[d] = 0.0f;
			for (int f = 0; f < fingerPosition.length; ++f)
				palmPosition[d] += (fingerPosition[f][d] * fingerStiffnesses[f]);
			palmPosition[d] /= fingerPosition.length;
		}
		dx = palmPosition[0] - oldPosition[0];
		dy = palmPosition[1] - oldPosition[1];
		palmEnergy = (float)Math.pow(dx * dx + dy * dy, paramPowerForPalm);
		palmEnergy *= paramFactorForPalm * palmStiffness;


		// This is recorded only after the repetition check. After a reset no finger is the last
		// moved one, so no first move counts as a repeat.
		lastMovedFinger = finger;
	}
	
	public void reinit()
	{
		resetFingers();
	}
    
	public float currentCost()
	{
		return fingerEnergy + palmEnergy;
	}

}
