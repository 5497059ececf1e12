/*
 * Estimates the velocity of one axis from timestamped values. addSample writes into a 20-slot ring
 * buffer and advances head. computeVelocity walks back from head through recent, closely spaced
 * samples and fits them either by least squares through Lsq2Solver or by impulse accumulation.
 * getClampedVelocity then limits that result to plus or minus a maximum. The constructor fixes the
 * fit mode and the minimum sample count, and every buffer is allocated once and reused across
 * calls.
 */
package unnamed;

public final class AxisVelocityTracker {
    /**
     * Minimum number of collected samples needed before a velocity is computed: 3 for ordinal 0
     * and 2 for ordinal 1.
     */
    public final int degree;
    /**
     * Time of each collected sample relative to the newest, stored as minus its age, so the newest
     * is 0 and older samples are negative.
     */
    public final float[] deltas;
    /**
     * Slot of the newest sample; it starts at 0, so the first sample lands in slot 1.
     */
    public int head;
    public final boolean isDifferentialAxis;
    public final FitMode lsqFitMode;
    public final float[] positions;
    public final Sample[] samples;
    public final float[] solution;

    public AxisVelocityTracker() {
        this(false, FitMode.Lsq2);
    }

    public final void addSample(float value, long time) {
        // Samples are kept in a ring buffer of 20 entries.
        int index = (this.head + 1) % 20;
        // Example: when head is 19 it wraps to slot 0, which overwrites the oldest entry once the
        // buffer is full.
        this.head = index;
        Sample[] samples = this.samples;
        Sample sample = samples[index];
        // A slot is allocated on first use and then overwritten in place.
        if (sample == null) {
            samples[index] = new Sample();
        }
        Sample current = samples[this.head];
        current.time = time;
        current.value = value;
    }

    public final float computeVelocity() {
        float velocityFromPoints;
        float impulseVelocity;
        int index = this.head;
        Sample[] samples = this.samples;
        Sample newestSample = samples[index];
        if (newestSample == null) {
            return 0.0f;
        }
        Sample previousSample = newestSample;
        int count = 0;
        // Walk back from the newest sample while samples are recent and close together.
        do {
            Sample sample = samples[index];
            if (sample == null) {
                break;
            }
            float age = newestSample.time - sample.time;
            float delta = Math.abs(sample.time - previousSample.time);
            // With Impulse on a non-differential axis, the next gap is measured from the newest
            // sample; in every other case it is measured from this sample.
            previousSample = this.lsqFitMode != FitMode.Lsq2 && !this.isDifferentialAxis ? newestSample : sample;
            // Example: if the newest sample is at t=500, a sample at t=390 (age 110) ends the
            // walk, and so does one more than 40 units away from the previous sample.
            if (age > 100.0f || delta > 40.0f) {
                break;
            }
            this.positions[count] = sample.value;
            this.deltas[count] = -age;
            // Walks backwards with wraparound, so slot 0 is followed by slot 19.
            if (index == 0) {
                index = 20;
            }
            index--;
            count++;
        } while (count < 20);
        // Too few samples yield 0; for example, a lone sample never produces a velocity.
        if (count < this.degree) {
            return 0.0f;
        }
        FitMode fitMode = this.lsqFitMode;
        int ordinal = fitMode.ordinal();
        if (ordinal == 0) {
            impulseVelocity = 0.0f;
            try {
                float[] solution = this.solution;
                // If the solver throws IllegalArgumentException, the result stays 0; otherwise
                // solution[1] is read as the rate per time unit.
                Lsq2Solver.solve(this.deltas, this.positions, count, solution);
                impulseVelocity = solution[1];
            } catch (IllegalArgumentException unused) {
            }
            // Scales the rate per time unit to a rate per 1000 units, which is per second when
            // times are in milliseconds.
            return impulseVelocity * 1000.0f;
        }
        if (ordinal != 1) {
            Preconditions.unreachable();
            return 0.0f;
        }
        // Impulse strategy: accumulate over consecutive samples, oldest first.
        int last = count - 1;
        float currentDelta = this.deltas[last];
        int current = last;
        float work = 0.0f;
        while (current > 0) {
            int previous = current - 1;
            float previousDelta = this.deltas[previous];
            float span = currentDelta - previousDelta;
            // Equal timestamps are skipped, which avoids dividing by a zero span.
            if (currentDelta != previousDelta) {
                // span is negative because the current sample is older. For example, positions 0
                // and then 10 at deltas -10 and then 0 give (0-10)/-10 = 1. On a differential axis
                // the newer value alone is the change, which is why it is negated.
                float velocity = (this.isDifferentialAxis ? -this.positions[previous] : this.positions[current] - this.positions[previous]) / span;
                // work behaves like kinetic energy, and the velocity it implies is
                // sign(work)*sqrt(2|work|). Example: a single segment with velocity 1 gives work
                // 1, which is halved to 0.5, and the final result is sqrt(2*0.5) = 1.
                float signum = velocity - (Math.signum(work) * ((float) Math.sqrt(Math.abs(work) * 2.0f)));
                work += Math.abs(velocity) * signum;
                if (current == last) {
                    work *= 0.5f;
                }
            }
            current--;
            currentDelta = previousDelta;
        }
        velocityFromPoints = Math.signum(work) * ((float) Math.sqrt(Math.abs(work) * 2.0f));
        impulseVelocity = velocityFromPoints;
        return impulseVelocity * 1000.0f;
    }

    public final float getClampedVelocity(float maximumVelocity) {
        if (!(maximumVelocity > 0.0f)) {
            // This only logs a warning; the computation still runs.
            Logger.warn("maximumVelocity should be a positive value. You specified=" + maximumVelocity);
        }
        float computeVelocity = computeVelocity();
        if (computeVelocity == 0.0f || Float.isNaN(computeVelocity)) {
            return 0.0f;
        }
        if (computeVelocity > 0.0f) {
            // Example: with a maximum of 8000, 9000 becomes 8000 and -9000 becomes -8000.
            return computeVelocity > maximumVelocity ? maximumVelocity : computeVelocity;
        }
        float negativeMaximum = -maximumVelocity;
        return computeVelocity < negativeMaximum ? negativeMaximum : computeVelocity;
    }

    public AxisVelocityTracker(boolean isDifferentialAxis) {
        this(isDifferentialAxis, FitMode.Impulse);
    }

    public AxisVelocityTracker(boolean isDifferentialAxis, FitMode fitMode) {
        this.isDifferentialAxis = isDifferentialAxis;
        this.lsqFitMode = fitMode;
        // Differential axes accept only the Impulse mode.
        if (isDifferentialAxis && fitMode.equals(FitMode.Lsq2)) {
            Preconditions.fail("Lsq2 not (yet) supported for differential axes");
            throw null;
        }
        int ordinal = fitMode.ordinal();
        if (ordinal == 0) {
            this.degree = 3;
        } else {
            if (ordinal != 1) {
                Preconditions.unreachable();
                throw null;
            }
            this.degree = 2;
        }
        // The sample, position and delta buffers hold 20 entries to match the ring modulus, and
        // solution holds three coefficients.
        this.samples = new Sample[20];
        this.positions = new float[20];
        this.deltas = new float[20];
        this.solution = new float[3];
    }
}
