/*
 * Finds a four-cornered matrix symbol in a binary image and samples it into a grid of modules.
 * detect() takes four points from a WhiteRectangleDetector and reorders them around their cycle
 * with orderCorners. It may rotate them one place with orientCorners, then rebuilds the fourth
 * corner from the other three. It shifts all four onto the centres of the corner modules, sizes
 * the grid from edge transition counts and hands the corners to GridSampler. Every step measures
 * distances with countTransitions, a pixel walk over the shared image field.
 */
package barcode.detector;

import com.google.zxing.NotFoundException;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.DetectorResult;
import com.google.zxing.common.GridSampler;
import com.google.zxing.common.detector.WhiteRectangleDetector;

/**
 * Detects a matrix symbol in a binary image, starting from the corners
 * found by a {@link WhiteRectangleDetector}.
 */
public final class MatrixDetector {

    /**
     * Binary image read by every transition count and by the final grid sampling.
     */
    private final BitMatrix image;
    /**
     * Corner locator over the same image; detect() asks it for the starting points on each call.
     */
    private final WhiteRectangleDetector sampler;

    /**
     * Initializes a new instance.
     *
     * @param image image to detect the symbol in
     * @throws NotFoundException thrown by the corner locator
     */
    public MatrixDetector(BitMatrix image) throws NotFoundException {
        this.image = image;
        this.sampler = new WhiteRectangleDetector(image);
    }

    /**
     * Maps module-centre coordinates, half a module in from each edge, onto the image points:
     * topLeft goes to (0.5, 0.5), topRight to (dimensionX - 0.5, 0.5), and so on. The corners
     * passed in must therefore be corner-module centres, as estimateAlignment produces.
     */
    private static BitMatrix sampleGrid(BitMatrix image,
            ResultPoint topLeft,
            ResultPoint bottomLeft,
            ResultPoint bottomRight,
            ResultPoint topRight,
            int dimensionX,
            int dimensionY) throws NotFoundException {

        return GridSampler.getInstance().sampleGrid(image, dimensionX, dimensionY,
                0.5f, 0.5f,
                dimensionX - 0.5f, 0.5f,
                dimensionX - 0.5f, dimensionY - 0.5f,
                0.5f, dimensionY - 0.5f,
                topLeft.getX(), topLeft.getY(),
                topRight.getX(), topRight.getY(),
                bottomRight.getX(), bottomRight.getY(),
                bottomLeft.getX(), bottomLeft.getY()
        );
    }

    // Point (dim + 1)-th of the way from t1 towards t2
    private static ResultPoint interpolatePoint(ResultPoint t1, ResultPoint t2, int dim) {
        // Example: t1 = (0, 0), t2 = (82, 0) and dim = 40 give a step of 82 / 41 = 2, so the
        // result is (2, 0); callers pass four times a count, so the step is a small fraction of
        // the segment.
        float x = (t2.getX() - t1.getX()) / (dim + 1);
        float y = (t2.getY() - t1.getY()) / (dim + 1);

        return new ResultPoint(t1.getX() + x, t1.getY() + y);
    }

    // Moves the point one pixel further from the given center on both axes
    private static ResultPoint moveAwayFromCenter(ResultPoint point, float centerX, float centerY) {

        float x = point.getX();
        float y = point.getY();

        // A coordinate exactly equal to the centre moves in the positive direction.
        float newX = (x < centerX) ? x - 1 : x + 1;
        float newY = (y < centerY) ? y - 1 : y + 1;

        return new ResultPoint(newX, newY);
    }

    // Shifts the corners outwards and then to the centers of the corner modules
    private ResultPoint[] estimateAlignment(ResultPoint[] p) {
        ResultPoint a = p[0], b = p[1], c = p[2], d = p[3];
        // Transitions plus one estimate the module count along edges a-d and c-d; these first
        // values only size the steps that produce x0 and x1.
        int yAxisDim = countTransitions(a, d) + 1;
        int xAxisDim = countTransitions(c, d) + 1;
        // x0 and x1 are a and c stepped 1/(4n+1) of the way towards b, and the counts are then
        // redone from those points.
        ResultPoint x0 = interpolatePoint(a, b, (xAxisDim << 2));
        ResultPoint x1 = interpolatePoint(c, b, (yAxisDim << 2));
        {
            int yAxisDim1 = countTransitions(x0, d) + 1;
            int xAxisDim1 = countTransitions(x1, d) + 1;
            // Odd counts are rounded up, e.g. 13 becomes 14, as detect() also does.
            if ((yAxisDim1 & 1) == 1) {
                yAxisDim1++;
            }
            if ((xAxisDim1 & 1) == 1) {
                xAxisDim1++;
            }
            yAxisDim = yAxisDim1;
            xAxisDim = xAxisDim1;
        }

        ResultPoint[] result = new ResultPoint[4];
        // The centroid of the four corners decides which way each corner is pushed outward.
        float xC = (a.getX() + b.getX() + c.getX() + d.getX()) / 4.f;
        float yC = (a.getY() + b.getY() + c.getY() + d.getY()) / 4.f;

        // Each corner moves one pixel outward first; bPrime holds the moved a, aPrime the moved b,
        // dPrime the moved c and cPrime the moved d.
        ResultPoint bPrime = moveAwayFromCenter(a, xC, yC);
        ResultPoint aPrime = moveAwayFromCenter(b, xC, yC);
        ResultPoint dPrime = moveAwayFromCenter(c, xC, yC);
        ResultPoint cPrime = moveAwayFromCenter(d, xC, yC);

        int shift = xAxisDim << 2;

        // Each result starts at its moved corner, steps towards one neighbour by the x count and
        // then towards the other by the y count: result[0] goes from moved a towards moved b, then
        // towards moved d.
        ResultPoint aHigh = interpolatePoint(bPrime, aPrime, shift);
        shift = yAxisDim << 2;
        result[0] = interpolatePoint(aHigh, cPrime, shift);

        aHigh = interpolatePoint(aPrime, bPrime, (xAxisDim << 2));
        result[1] = interpolatePoint(aHigh, dPrime, (yAxisDim << 2));

        aHigh = interpolatePoint(dPrime, cPrime, (xAxisDim << 2));
        result[2] = interpolatePoint(aHigh, aPrime, (yAxisDim << 2));

        aHigh = interpolatePoint(cPrime, dPrime, (xAxisDim << 2));
        result[3] = interpolatePoint(aHigh, bPrime, (yAxisDim << 2));

        return result;
    }

    // Counts black/white transitions along the line between the two points (Bresenham walk)
    private int countTransitions(ResultPoint start, ResultPoint end) {

        // Endpoints are truncated to whole pixels, so points less than a pixel apart can share
        // start and end and give a count of 0.
        int x = (int) start.getX();
        int y = (int) start.getY();

        int toX = (int) end.getX();
        int toY = (int) end.getY();

        // For steep lines the axes are swapped so the loop steps one pixel along the longer axis;
        // the get calls swap them back when reading.
        boolean steep = Math.abs(toY - y) > Math.abs(toX - x);
        if (steep) {
            int temp = x;
            x = y;
            y = temp;
            temp = toX;
            toX = toY;
            toY = temp;
        }

        int dx = Math.abs(toX - x);
        int dy = Math.abs(toY - y);
        // Bresenham error term: dy is added per step, and y advances whenever the term turns
        // positive.
        int error = -dx / 2;
        int ystep = y < toY ? 1 : -1;
        int xstep = x < toX ? 1 : -1;
        int transitions = 0;
        // The start pixel seeds the colour, so it never counts; e.g. samples black, black, white,
        // white, black give 2.
        boolean inBlack = image.get(steep ? y : x, steep ? x : y);
        // The loop stops before xValue reaches toX, so the end pixel itself is never sampled.
        for (int xValue = x, yValue = y; xValue != toX; xValue += xstep) {
            boolean isBlack = image.get(steep ? yValue : xValue, steep ? xValue : yValue);
            if (isBlack != inBlack) {
                transitions++;
                inBlack = isBlack;
            }
            error += dy;
            if (error > 0) {
                // Stops early instead of stepping y past the end row.
                if (yValue == toY) {
                    break;
                }
                yValue += ystep;
                error -= dx;
            }
        }
        return transitions;
    }

    private boolean isInImage(ResultPoint p) {
        return p.getX() >= 0.0f && p.getX() < this.image.getWidth()
                && p.getY() > 0.0f && p.getY() < this.image.getHeight();
    }

    // Estimates the fourth corner from the other three; null if no candidate lies in the image
    private ResultPoint findFourthCorner(ResultPoint[] p) {

        ResultPoint a = p[0], b = p[1], c = p[2], d = p[3];

        // The a-d count sizes the step from c, and the b-d count sizes the step from a.
        int minDimension = countTransitions(a, d);

        ResultPoint extraPoint = interpolatePoint(a, b, (countTransitions(b, d) + 1) << 2);
        ResultPoint extraPoint2 = interpolatePoint(c, b, (minDimension + 1) << 2);

        int transitions1 = countTransitions(extraPoint, d);
        int transitions2 = countTransitions(extraPoint2, d);

        float dimension1 = transitions1 + 1;
        // b1 is d moved by the vector from b to c divided by dimension1, b3 is d moved by b to a
        // over dimension2; e.g. c - b = (100, 0) with 9 transitions puts b1 10 pixels from d along
        // x.
        ResultPoint b1 = new ResultPoint(d.getX() + (c.getX() - b.getX()) / dimension1,
                d.getY() + (c.getY() - b.getY()) / dimension1);
        float dimension2 = transitions2 + 1;
        ResultPoint b3 = new ResultPoint(d.getX() + (a.getX() - b.getX()) / dimension2,
                d.getY() + (a.getY() - b.getY()) / dimension2);

        // A candidate outside the image is dropped; if both are outside, null makes detect() throw
        // NotFoundException.
        if (!isInImage(b1)) {
            return isInImage(b3) ? b3 : null;
        }
        if (!isInImage(b3)) {
            return b1;
        }

        // With both inside, the candidate whose lines to the two nudged points cross more edges
        // wins; a tie picks b3.
        int b1Transitions = countTransitions(extraPoint, b1) + countTransitions(extraPoint2, b1);
        int b3Transitions = countTransitions(extraPoint, b3) + countTransitions(extraPoint2, b3);
        return (b1Transitions > b3Transitions) ? b1 : b3;
    }

    /**
     * Locates the symbol's corners, samples its modules and returns the
     * sampled grid together with the corner points.
     */
    public DetectorResult detect() throws NotFoundException {

        // The locator's points are rotated around their cycle by orderCorners, then kept or
        // rotated one more place by orientCorners.
        ResultPoint[] cornerPoints = orientCorners(orderCorners(sampler.detect()));

        // Whatever the locator put in slot 3 is replaced by the estimate built from the other
        // three.
        cornerPoints[3] = findFourthCorner(cornerPoints);

        // Fourth point not found
        if (cornerPoints[3] == null) {
            throw NotFoundException.getNotFoundInstance();
        }

        // From here on the points are corner-module centres, which sampleGrid expects.
        cornerPoints = estimateAlignment(cornerPoints);

        ResultPoint pointA = cornerPoints[0];
        ResultPoint pointB = cornerPoints[1];
        ResultPoint pointC = cornerPoints[2];
        ResultPoint pointD = cornerPoints[3];

        // Width comes from the A-D edge and height from the C-D edge, each as transitions plus
        // one.
        int dimensionTop = countTransitions(pointA, pointD) + 1;
        int dimensionRight = countTransitions(pointC, pointD) + 1;

        // Dimensions are always even
        if ((dimensionTop & 0x01) == 1) {
            dimensionTop++;
        }
        if ((dimensionRight & 0x01) == 1) {
            dimensionRight++;
        }

        // Close dimensions are treated as a square symbol
        if (4 * dimensionTop < 7 * dimensionRight && 4 * dimensionRight < 7 * dimensionTop) {
            // Both counts must lie within a 7:4 ratio of each other: 16 and 24 pass (64 < 168, 96
            // < 112) and become 24 by 24, while 12 and 24 fail (96 is not below 84) and stay
            // rectangular.
            dimensionTop = Math.max(dimensionTop, dimensionRight);
            dimensionRight = dimensionTop;
        }

        // A is the grid's top-left, B bottom-left, C bottom-right and D top-right.
        BitMatrix bits = sampleGrid(image, pointA, pointB, pointC, pointD, dimensionTop, dimensionRight);

        return new DetectorResult(
                bits,
                new ResultPoint[]{pointA, pointB, pointC, pointD});
    }

    /**
     * Reads the points as the cycle a, b, d, c and rotates it so the side with the fewest
     * transitions lies between slots 1 and 2; strict comparisons let ties keep the earlier side,
     * starting with a-b.
     */
    private ResultPoint[] orderCorners(ResultPoint[] p) {
        ResultPoint a = p[0], b = p[1], d = p[3], c = p[2];

        int dab = countTransitions(a, b);
        int dbc = countTransitions(b, d);
        int dcd = countTransitions(d, c);
        int dda = countTransitions(c, a);

        ResultPoint[] orderedCorners = new ResultPoint[]{c, a, b, d};

        int dist = dab;
        if (dist > dbc) {
            orderedCorners = new ResultPoint[]{a, b, d, c};
            dist = dbc;
        }
        if (dist > dcd) {
            orderedCorners = new ResultPoint[]{b, d, c, a};
            dist = dcd;
        }
        if (dist > dda) {
            orderedCorners = new ResultPoint[]{d, c, a, b};
        }
        return orderedCorners;
    }

    /**
     * Compares transitions from a point just off b towards c with a point just off c towards b,
     * and either keeps the order or rotates it to b, c, d, a; a tie rotates, and the input array
     * is changed in place and returned.
     */
    private ResultPoint[] orientCorners(ResultPoint[] p) {
        ResultPoint a = p[0], b = p[1], c = p[2], d = p[3];

        int dim = countTransitions(a, d) + 1;

        ResultPoint p0 = interpolatePoint(b, c, (dim << 2));
        ResultPoint p1 = interpolatePoint(c, b, (dim << 2));

        if (countTransitions(p0, a) < countTransitions(p1, d)) {
            p[0] = a;
            p[1] = b;
            p[2] = c;
            p[3] = d;
        } else {
            p[0] = b;
            p[1] = c;
            p[2] = d;
            p[3] = a;
        }
        return p;
    }

}
