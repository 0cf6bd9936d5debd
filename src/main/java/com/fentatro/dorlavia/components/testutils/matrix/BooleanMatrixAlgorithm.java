package com.fentatro.dorlavia.components.testutils.matrix;

/**
 * Generate Boolean matrix
 *
 * This is specifically designed for generating boolean possibility matrix
 */
public class BooleanMatrixAlgorithm {
    /**
     * Generate matrix of boolean based of number of possibility
     *
     * @param numberOfPossibility depends on number of boolean predominantly it should be 2
     * @return boolean matrix where each row contains each combination for n numbers of boolean where {@code n=numberOfPossibility}
     */
    public static boolean[][] computeBooleanMatrix(int numberOfPossibility) {
        // Zero yields null, not an empty matrix. A negative count skips the loop and returns the
        // two one-column rows.
        if (numberOfPossibility == 0) {
            return null;
        }

        // computing possibility array
        boolean[][] possibility = computePossibilityArray();

        // final will store previous result and on every iteration it update until numberOfPossibility.
        boolean[][] result = possibility;

        // Every iteration Perform cross multiplication of result and possibility
        for (int i = 0; i < numberOfPossibility - 1; i++) {
            // Each pass doubles the rows and adds one column, so n gives 2^n rows of n booleans.
            // For example, n=2 gives {t,t},{t,f},{f,t},{f,f}. Size grows exponentially with n.
            result = multiply(result, possibility);
        }

        return result;
    }

    /**
     * Returns the two single-element rows {true} and {false}.
     */
    private static boolean[][] computePossibilityArray() {

        boolean[][] possibleArray = new boolean[2][1];
        possibleArray[0][0] = true;
        possibleArray[1][0] = false;
        return possibleArray;
    }

    /**
     * Take row vector and column vector to generate result.
     * <p>
     * Here every element of first array will combine once with every element of
     * second array
     *
     * @param parentArray row vector
     * @param childArray  column vector
     * @return result
     */
    private static boolean[][] multiply(boolean[][] parentArray, boolean[][] childArray) {
        // Row slots start empty; each is filled with a fresh merged array below, so result rows
        // never share storage with the inputs.
        boolean[][] multipliedArray = new boolean[parentArray.length * childArray.length][];
        boolean[] parentArrayData;
        boolean[] childArrayData;

        boolean[] mergedArray;
        int counter = 0;
        // Parent-major order: every child row is paired with parent row 0 before moving on, which
        // is why rows starting with true come first.
        for (int i = 0; i < parentArray.length; i++) {    // row vector
            parentArrayData = parentArray[i];
            for (int j = 0; j < childArray.length; j++) {
                childArrayData = childArray[j];
                mergedArray = new boolean[parentArrayData.length + childArrayData.length];

                int elementCounter = 0;
                for (int k = 0; k < parentArrayData.length; k++) {
                    mergedArray[elementCounter] = parentArrayData[k];
                    elementCounter++;
                }
                for (int k = 0; k < childArrayData.length; k++) {
                    mergedArray[elementCounter] = childArrayData[k];
                    elementCounter++;
                }
                multipliedArray[counter] = mergedArray;
                counter++;
            }
        }
        return multipliedArray;
    }

    /**
     * Print matrix in separate lines with "Matrix starts.." prefix and "Matrix ends.." suffix.
     *
     * @param booleanMatrix Matrix to print
     */
    public static void printMatrix(boolean[][] booleanMatrix) {
        System.out.println("Matrix starts..");
        for (boolean[] aBooleanMatrix : booleanMatrix) {
            printMatrixRow(aBooleanMatrix);
        }
        System.out.println("Matrix ends..");
    }

    /**
     * Prints only one single row matrix
     *
     * @param booleanMatrix Matrix to print
     */
    public static void printMatrixRow(boolean[] booleanMatrix) {
        System.out.println(rowString(booleanMatrix));
    }

    public static String rowString(boolean[] booleanMatrix) {
        // Output starts with a space and each value is followed by one, so {true,false} gives "
        // true false ".
        String result = " ";
        for (boolean aBooleanMatrix : booleanMatrix) {
            result += aBooleanMatrix + " ";
        }
        return result;
    }
}
