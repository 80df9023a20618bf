/*
 * Holds a float and converts it to a score from 0 to 100.
 */
package app.ble;

public final class SignalScore
{
    public float value;

    // Piecewise-linear mapping of the value (scaled by 1000) to a score from 0 to 100
    public final int score()
    {
        int val=(int)(value*1000);
        int score;
        if(val>=3000)
        {
            score=100;
        }
        else if(val>=2900)
        {
            // The bands meet without jumps (6, 18 and 42 at their lower bounds). For example,
            // value 2.95 gives val 2950 and 42+50*58/100 = 71, with integer division truncating.
            score=42+(val-2900)*58/100;
        }
        else if(val>=2740)
        {
            score=18+(val-2740)*24/160;
        }
        else if(val>=2440)
        {
            score=6+(val-2440)*12/300;
        }
        else if(val>=2100)
        {
            score=(val-2100)*6/340;
        }
        else
        {
            score=0;
        }
        return score;
    }

    public SignalScore(float value)
    {
        this.value=value;
    }
}
