/*
 * Holds two 256-slot object pools and a 32-entry SolverVariable array together.
 */
package app.solver;

import androidx.constraintlayout.solver.SolverVariable;

public class SolverPools {

    public ObjectPool firstPool = new ObjectPool(256);

    public ObjectPool secondPool = new ObjectPool(256);

    public SolverVariable[] solverVariables = new SolverVariable[32];


}
