/* Stand-in for the matrix part of VTM's native library "vtm-jni", which is published for Android only
 * and so cannot load on a desktop JVM. It implements the native methods of org.oscim.renderer.GLMatrix
 * as the Java class documents them: a 4x4 float matrix in column-major order (OpenGL's), whose
 * multiplications, projections and transforms the map's viewport uses. The tessellator of the same
 * library (used only to draw polygons) is not part of this stand-in. */
#include <jni.h>
#include <math.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define M(m, row, col) ((m)[(col) * 4 + (row)])

static float *mat(jlong ptr) { return (float *) (intptr_t) ptr; }

static void identity(float *m)
{
    memset(m, 0, 16 * sizeof(float));
    M(m, 0, 0) = M(m, 1, 1) = M(m, 2, 2) = M(m, 3, 3) = 1;
}

/* out = a * b; out may be a or b */
static void multiply(float *out, const float *a, const float *b)
{
    float r[16];
    for (int row = 0; row < 4; row++)
        for (int col = 0; col < 4; col++) {
            float s = 0;
            for (int k = 0; k < 4; k++)
                s += M(a, row, k) * M(b, k, col);
            M(r, row, col) = s;
        }
    memcpy(out, r, sizeof(r));
}

/* Projects the point (x, y, z, 1) and divides by w. */
static void project(const float *m, float *x, float *y, float *z)
{
    float w = M(m, 3, 0) * *x + M(m, 3, 1) * *y + M(m, 3, 2) * *z + M(m, 3, 3);
    float px = M(m, 0, 0) * *x + M(m, 0, 1) * *y + M(m, 0, 2) * *z + M(m, 0, 3);
    float py = M(m, 1, 0) * *x + M(m, 1, 1) * *y + M(m, 1, 2) * *z + M(m, 1, 3);
    float pz = M(m, 2, 0) * *x + M(m, 2, 1) * *y + M(m, 2, 2) * *z + M(m, 2, 3);
    if (w == 0)
        w = 1;
    *x = px / w;
    *y = py / w;
    *z = pz / w;
}

#define FN(name) Java_org_oscim_renderer_GLMatrix_##name

JNIEXPORT jlong JNICALL FN(alloc)(JNIEnv *env, jclass c)
{
    float *m = malloc(16 * sizeof(float));
    identity(m);
    return (jlong) (intptr_t) m;
}

JNIEXPORT void JNICALL FN(delete)(JNIEnv *env, jclass c, jlong self) { free(mat(self)); }

JNIEXPORT jobject JNICALL FN(getBuffer)(JNIEnv *env, jclass c, jlong self)
{
    return (*env)->NewDirectByteBuffer(env, mat(self), 16 * sizeof(float));
}

JNIEXPORT void JNICALL FN(set)(JNIEnv *env, jclass c, jlong self, jfloatArray values)
{
    (*env)->GetFloatArrayRegion(env, values, 0, 16, mat(self));
}

JNIEXPORT void JNICALL FN(get)(JNIEnv *env, jclass c, jlong self, jfloatArray values)
{
    (*env)->SetFloatArrayRegion(env, values, 0, 16, mat(self));
}

JNIEXPORT void JNICALL FN(copy)(JNIEnv *env, jclass c, jlong self, jlong other)
{
    memcpy(mat(self), mat(other), 16 * sizeof(float));
}

JNIEXPORT void JNICALL FN(identity)(JNIEnv *env, jclass c, jlong self) { identity(mat(self)); }

JNIEXPORT void JNICALL FN(mul)(JNIEnv *env, jclass c, jlong self, jlong other)
{
    multiply(mat(self), mat(self), mat(other));
}

JNIEXPORT void JNICALL FN(smul)(JNIEnv *env, jclass c, jlong self, jlong lhs, jlong rhs)
{
    multiply(mat(self), mat(lhs), mat(rhs));
}

JNIEXPORT void JNICALL FN(smulrhs)(JNIEnv *env, jclass c, jlong self, jlong rhs)
{
    multiply(mat(self), mat(self), mat(rhs));
}

JNIEXPORT void JNICALL FN(smullhs)(JNIEnv *env, jclass c, jlong self, jlong lhs)
{
    multiply(mat(self), mat(lhs), mat(self));
}

JNIEXPORT void JNICALL FN(strans)(JNIEnv *env, jclass c, jlong self, jlong other)
{
    float *m = mat(self), *o = mat(other), t[16];
    for (int row = 0; row < 4; row++)
        for (int col = 0; col < 4; col++)
            M(t, row, col) = M(o, col, row);
    memcpy(m, t, sizeof(t));
}

JNIEXPORT void JNICALL FN(prj)(JNIEnv *env, jclass c, jlong self, jfloatArray vec3)
{
    float v[3];
    (*env)->GetFloatArrayRegion(env, vec3, 0, 3, v);
    project(mat(self), &v[0], &v[1], &v[2]);
    (*env)->SetFloatArrayRegion(env, vec3, 0, 3, v);
}

JNIEXPORT void JNICALL FN(prj3D)(JNIEnv *env, jclass c, jlong self, jfloatArray vec3, jint start, jint cnt)
{
    float *v = (*env)->GetFloatArrayElements(env, vec3, NULL);
    for (int i = start; i < start + cnt; i++)
        project(mat(self), &v[i * 3], &v[i * 3 + 1], &v[i * 3 + 2]);
    (*env)->ReleaseFloatArrayElements(env, vec3, v, 0);
}

JNIEXPORT void JNICALL FN(prj2D)(JNIEnv *env, jclass c, jlong self, jfloatArray vec2, jint start, jint cnt)
{
    float *v = (*env)->GetFloatArrayElements(env, vec2, NULL);
    for (int i = start; i < start + cnt; i++) {
        float z = 0;
        project(mat(self), &v[i * 2], &v[i * 2 + 1], &z);
    }
    (*env)->ReleaseFloatArrayElements(env, vec2, v, 0);
}

JNIEXPORT void JNICALL FN(prj2D2)(JNIEnv *env, jclass c, jlong self, jfloatArray src, jint srcOffset,
                                  jfloatArray dst, jint dstOffset, jint length)
{
    float *s = (*env)->GetFloatArrayElements(env, src, NULL);
    float *d = (*env)->GetFloatArrayElements(env, dst, NULL);
    for (int i = 0; i < length; i++) {
        float x = s[(srcOffset + i) * 2], y = s[(srcOffset + i) * 2 + 1], z = 0;
        project(mat(self), &x, &y, &z);
        d[(dstOffset + i) * 2] = x;
        d[(dstOffset + i) * 2 + 1] = y;
    }
    (*env)->ReleaseFloatArrayElements(env, src, s, JNI_ABORT);
    (*env)->ReleaseFloatArrayElements(env, dst, d, 0);
}

/* Rotation by a degrees about the axis (x, y, z). */
JNIEXPORT void JNICALL FN(setRotation)(JNIEnv *env, jclass c, jlong self, jfloat a, jfloat x, jfloat y, jfloat z)
{
    float *m = mat(self);
    float len = sqrtf(x * x + y * y + z * z);
    identity(m);
    if (len == 0)
        return;
    x /= len;
    y /= len;
    z /= len;
    float rad = a * (float) M_PI / 180.0f, s = sinf(rad), co = cosf(rad), t = 1 - co;
    M(m, 0, 0) = t * x * x + co;     M(m, 0, 1) = t * x * y - s * z; M(m, 0, 2) = t * x * z + s * y;
    M(m, 1, 0) = t * x * y + s * z; M(m, 1, 1) = t * y * y + co;     M(m, 1, 2) = t * y * z - s * x;
    M(m, 2, 0) = t * x * z - s * y; M(m, 2, 1) = t * y * z + s * x; M(m, 2, 2) = t * z * z + co;
}

JNIEXPORT void JNICALL FN(setScale)(JNIEnv *env, jclass c, jlong self, jfloat x, jfloat y, jfloat z)
{
    float *m = mat(self);
    identity(m);
    M(m, 0, 0) = x;
    M(m, 1, 1) = y;
    M(m, 2, 2) = z;
}

JNIEXPORT void JNICALL FN(setTranslation)(JNIEnv *env, jclass c, jlong self, jfloat x, jfloat y, jfloat z)
{
    float *m = mat(self);
    identity(m);
    M(m, 0, 3) = x;
    M(m, 1, 3) = y;
    M(m, 2, 3) = z;
}

JNIEXPORT void JNICALL FN(setTransScale)(JNIEnv *env, jclass c, jlong self, jfloat tx, jfloat ty, jfloat scale)
{
    float *m = mat(self);
    identity(m);
    M(m, 0, 0) = scale;
    M(m, 1, 1) = scale;
    M(m, 0, 3) = tx;
    M(m, 1, 3) = ty;
}

JNIEXPORT void JNICALL FN(setValueAt)(JNIEnv *env, jclass c, jlong self, jint pos, jfloat value)
{
    mat(self)[pos] = value;
}

/* Moves depth slightly, so that layers drawn at the same place keep their order. */
JNIEXPORT void JNICALL FN(addDepthOffset)(JNIEnv *env, jclass c, jlong self, jint delta)
{
    M(mat(self), 2, 3) += delta * (1.0f / (1 << 16));
}
