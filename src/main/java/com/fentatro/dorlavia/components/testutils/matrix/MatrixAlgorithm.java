package com.fentatro.dorlavia.components.testutils.matrix;

import java.util.ArrayList;
import java.util.List;

/**
 * Generated matrix with all possible combinations from given Object array
 * Supports array including any kind Object
 */
public class MatrixAlgorithm {

    /**
     * Generate possible combination in Object array with values.
     *
     * @param attributesPossibleValues array of values each cell may take
     * @param numberOfAttributes       number of attributes in each combination
     * @return matrix whose rows are all combinations of the given values
     */
    public static Object[][] generateObjectMatrixWithPossibleValues(Object[] attributesPossibleValues, int numberOfAttributes) {
        // The seed is one empty row, so zero attributes returns a single empty combination, and
        // each pass appends one column.
        Object[][] result = new Object[1][0];
        result[0] = new Object[0];

        for (int i = 0; i < numberOfAttributes; i++) {
            // Rows multiply by the number of values each pass. For example, 3 values and 2
            // attributes give 9 rows of 2.
            result = multiply(result, attributesPossibleValues);
        }

        return result;
    }

    /**
     * Every row of the parent array is extended once with each element of the child array.
     * Returns an empty matrix if either array is empty.
     *
     * @param parentArray Sublist
     * @param childArray  List of values
     * @return the extended rows
     */
    private static Object[][] multiply(Object[][] parentArray, Object[] childArray) {
        // An empty side yields no rows. Every later pass then sees an empty parent, so the final
        // result stays empty.
        if (parentArray.length < 1 || childArray.length < 1) return new Object[0][0];

        // Width is taken from the first parent row, which assumes all rows are equal length; each
        // slot is replaced by mergedArray below.
        Object[][] multipliedArray = new Object[parentArray.length * childArray.length][parentArray[0].length + 1];
        Object[] parentArrayData;
        Object childArrayElement;

        Object[] mergedArray;
        int counter = 0;
        for (Object[] aParentArray : parentArray) {    // row vector
            parentArrayData = aParentArray;
            for (Object aChildArray : childArray) {
                childArrayElement = aChildArray;
                mergedArray = new Object[parentArrayData.length + 1];

                for (int k = 0; k < parentArrayData.length; k++) {
                    mergedArray[k] = parentArrayData[k];
                }
                // The new value goes last, so earlier columns vary slowest and the last column
                // fastest.
                mergedArray[parentArrayData.length] = childArrayElement;
                multipliedArray[counter] = mergedArray;
                counter++;
            }
        }
        return multipliedArray;
    }

    /**
     * Take parent element list, create new list and merge with all element of child list
     *
     * @param parentArrayList Parent element, eg. [[1] [3]]
     * @param childList       Child element, eg [4, -2]
     * @return  Result in form [[1,4],[1,-2],[3,4],[3,-2]]
     */
    private static List<List> multiplyListWithList(List<List> parentArrayList, List childList) {
        List<List> multipliedArray = new ArrayList<>();
        for (List aParentArray : parentArrayList) {    // row vector
            for (Object aChildList : childList) {
                // Copying the parent keeps each combination independent; appending to aParentArray
                // itself would make rows share one list.
                List currentParentArray = new ArrayList(aParentArray);
                currentParentArray.add(aChildList);
                multipliedArray.add(currentParentArray);
            }
        }
        return multipliedArray;
    }


    /**
     * Take multiple list as input and create all possibilities
     *
     * @param listSet  Set of list containing list of data
     * @return List of all combinations
     */
    public static List<List> multiplyLists(List<List> listSet) {
        // Start from one empty combination. An empty listSet returns [[]], and any empty list in
        // the set makes the result empty.
        List<List> result = new ArrayList<>();
        result.add(new ArrayList());

        for (List aParentArray : listSet) {    // row vector
            result = multiplyListWithList(result, aParentArray);
        }
        return result;
    }

}
