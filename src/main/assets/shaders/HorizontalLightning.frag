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
uniform float u_random;
uniform float u_part_size;

void main()
{
    vec2 p = local();
    float t = u_dt / 6.2831;
    // a jagged line along the long axis, bent by the displacement map, width u_part_size
    float bend = texture2D(u_texture_disp, fract(vec2(p.x * 0.7 + u_random, t))).r - 0.5;
    float line = 1.0 - smoothstep(0.0, u_part_size, abs(p.y - 0.5 - 0.8 * bend));
    vec4 c = v_color * texture2D(u_texture, v_texCoords);
    c.rgb += 0.5 * line;
    c.a *= line;
    gl_FragColor = c;
}
