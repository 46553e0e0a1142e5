#ifdef GL_ES
precision mediump float;
#endif
varying vec4 v_color;
varying vec2 v_texCoords;
uniform sampler2D u_texture;
// bounds of the drawn region inside its texture
uniform float u_u1;
uniform float u_u2;
uniform float u_v1;
uniform float u_v2;
uniform float u_dt;

// position inside the region, 0..1 on both axes
vec2 local()
{
    return vec2((v_texCoords.x - u_u1) / max(u_u2 - u_u1, 0.0001), (v_texCoords.y - u_v1) / max(u_v2 - u_v1, 0.0001));
}

uniform sampler2D u_texture_disp;

void main()
{
    vec2 p = local();
    float t = u_dt / 6.2831;
    vec2 d = texture2D(u_texture_disp, fract(p * 0.5 + vec2(t, t * 0.5))).rg - 0.5;
    vec2 size = vec2(u_u2 - u_u1, u_v2 - u_v1);
    vec2 uv = v_texCoords + d * 0.06 * size;
    uv = clamp(uv, vec2(min(u_u1, u_u2), min(u_v1, u_v2)), vec2(max(u_u1, u_u2), max(u_v1, u_v2)));
    vec4 c = v_color * texture2D(u_texture, uv);
    c.rgb += 0.5 * max(d.x + d.y, 0.0) * c.a;
    gl_FragColor = c;
}
