"""Sight glasses ISG and VSG (forms 10 and 12): refrigerants, temperatures, sizes, options, the
glasses by method and the moisture data."""

P = '-'
REFS = [('R 22', 'A', 'B'), ('R 134a', 'B', 'A'), ('R 404A', 'B', 'A')]
# sizes: name, VSG kind (0 for ISG), ISG flag
SIZES = [('1/4 in ISG', 0, 1), ('3/8 in ISG', 0, 1), ('1/4 in VSG', 1, 0), ('10 mm VSG', 2, 0)]
OPTIONS = ['With moisture indicator', 'Without indicator']
# glasses: size, option, product, method, code, recommended flag, alternative flag
GLASSES = [('1/4 in ISG', OPTIONS[0], 'SGI 6', 'A', '014-0161', 1, 0), ('1/4 in ISG', OPTIONS[0], 'SGN 6', 'B', '014-0162', 0, 1),
           ('1/4 in ISG', OPTIONS[1], 'SG 6', 'R', '014-0163', 1, 0), ('3/8 in ISG', OPTIONS[0], 'SGI 10', 'A', '014-0171', 1, 0),
           ('3/8 in ISG', OPTIONS[1], 'SG 10', 'R', '014-0173', 1, 0),
           ('1/4 in VSG', OPTIONS[0], 'VSG 6 flare', 'A', '014-0181', 1, 0), ('1/4 in VSG', OPTIONS[1], 'VSG 6 flare', 'R', '014-0182', 1, 0),
           ('10 mm VSG', OPTIONS[0], 'VSG 10 solder', 'A', '014-0191', 1, 0), ('10 mm VSG', OPTIONS[1], 'VSG 10 solder', 'R', '014-0192', 1, 0)]

VIEWS = {
    88: {'fields': ['t:Refrigerant', 't:Method', 't:Alternative'], 'ro': 1, 'rows': [list(r) for r in REFS]},
    251: {'fields': ['t:Temperature', 't:Refrigerant'], 'ro': 1, 'rows': [[t, r[0]] for r in REFS for t in ('25', '43')]},
    43: {'fields': ['t:Kind', 'd:Number'], 'ro': 1, 'rows': [['VSG with flare', 1], ['VSG with solder', 2]]},
    # sizes: size, -, -, -, units, -, VSG kind, -, ISG flag; 85 is the list
    84: {'fields': ['t:Size', 't:A', 't:B', 't:C', 'd:Units', 't:D', 'd:Kind', 't:E', 'd:Isg'], 'ro': 1,
         'rows': [[n, P, P, P, 0, P, k, P, i] for n, k, i in SIZES]},
    85: {'pid': 84},
    86: {'fields': ['t:Option', 't:A', 't:B', 't:Size'], 'ro': 1, 'rows': [[o, P, P, n] for n, k, i in SIZES for o in OPTIONS]},
    # glasses: product, method, size, option, -, code, recommended, -, alternative
    87: {'fields': ['t:Product', 't:Method', 't:Size', 't:Option', 'd:A', 't:Code', 'd:Recommended', 'd:B', 'd:Alternative'], 'ro': 1,
         'rows': [[p, m, s, o, 0, c, rec, 0, alt] for s, o, p, m, c, rec, alt in GLASSES]},
    # the glasses found, and the entries they were found for
    198: {'fields': ['t:Product', 't:Method', 't:Size', 't:Option', 'd:A', 't:Code', 'd:Recommended', 'd:B', 'd:Alternative',
                     't:Advice'], 'hidden': (1, 2, 3, 4, 6, 7, 8)},
    61: {'fields': ['t:Kind', 't:Refrigerant', 't:Temperature', 't:Method']},
    # moisture (ppm) at which the indicator shows green, chartreuse and yellow
    89: {'fields': ['t:Refrigerant', 't:Method', 't:Green', 't:Chartreuse', 't:Yellow', 'd:Temperature'], 'ro': 1,
         'rows': [[r[0], m, g, c, y, t] for r in REFS for m in ('A', 'B', 'R') for t, g, c, y in ((25, '30', '30-120', '120'), (43, '45', '45-180', '180'))]},
}

# Filter driers (forms 9 and 11): refrigerants, limits, connections, the driers (ids in each
# kind's range) with their desiccant factor, the water data by refrigerant, and for the DCR
# shells and DAS the capacity and pressure drop tables
DRIER_REFS = [('R 22', 1), ('R 134a', 2), ('R 404A / R 507', 3)]
DRIERS = [('032', 0.03), ('052', 0.06), ('083', 0.1), ('163', 0.2), ('305', 0.4)]
# drier kind, range kind, first model id less one
FAMILIES = [('DCL', 8, 800), ('DML', 9, 900), ('DCB', 2, 200), ('DMB', 2, 249), ('DCC', 4, 400), ('DMC', 4, 449),
            ('DCRL', 5, 500), ('DCRB', 6, 600), ('DCRS', 10, 650), ('DAS', 7, 700)]
# DCRB and DAS: model, evaporating temperature, pressure drop (bar), capacity (kW), liquid velocity
# (m/s); at the highest temperature size j has 25 * 2^j kW as a DCR shell, 1.25 * 2^j kW as a DAS
MIX = [(b + j + 1, t, 0.05 + 0.05 * n, (25 if f == 'DCRB' else 1.25) * 2 ** j * (0.5 + 0.25 * n), 0.4 + 0.1 * n)
       for f, k, b in FAMILIES if f in ('DCRB', 'DAS') for j in range(len(DRIERS))
       for n, t in enumerate((-40, -20, 4.4 if f == 'DCRB' else 4))]
KINDS = sorted(set(k for f, k, b in FAMILIES))
CONNECTIONS = [('Flare', 4), ('Solder', 5)]
VIEWS.update({
    249: {'fields': ['t:Refrigerant', 't:A', 'd:Id'], 'ro': 1, 'rows': [[n, P, i] for n, i in DRIER_REFS]},
    241: {'fields': ['t:Name', 't:B', 'd:Refrigerant'], 'ro': 1, 'rows': [[n, P, i] for n, i in DRIER_REFS]},
    # limits: -, drier kind, -, refrigerant, then min and max of capacity, evaporating
    # temperature, charge (kg) and liquid temperature
    201: {'fields': ['t:A', 'd:Kind', 't:B', 'd:Refrigerant', 'd:CapMin', 'd:CapMax', 'd:EvapMin', 'd:EvapMax', 'd:MassMin', 'd:MassMax',
                     'd:LiqMin', 'd:LiqMax'], 'ro': 1,
          'rows': [[P, k, P, i, 0.5, 100, -40, 10, 0.5, 100, 10, 60] for k in KINDS for n, i in DRIER_REFS]},
    36: {'fields': ['d:Model', 't:A', 't:B', 't:C', 't:D', 'd:Units'], 'ro': 1,
         'rows': [[b + j + 1, P, P, P, P, 0] for f, k, b in FAMILIES for j in range(len(DRIERS))]},
    47: {'fields': ['t:Connections', 't:A', 't:B', 't:C', 't:Kind'], 'ro': 1,
         'rows': [['Flare connections', P, P, P, 'Flare'], ['Solder connections', P, P, P, 'Solder']]},
    48: {'fields': ['t:Connection', 'd:Number', 't:A', 't:B', 't:Kind'], 'ro': 1,
         'rows': [['Flare', 1, P, P, 'Flare'], ['Solder', 2, P, P, 'Solder']]},
    49: {'fields': ['t:Variant', 'd:Flag'], 'ro': 1, 'rows': [['Standard', 0]]},
    52: {'fields': ['t:Variant', 'd:Flag'], 'ro': 1, 'rows': [['Suction Line', 0], ['Liquid Line', 0]]},
    51: {'fields': ['t:A', 'd:Flag'], 'ro': 1, 'rows': [[P, 1]]},
    # desiccant factor by model
    35: {'fields': ['d:Model', 't:A', 'd:Factor'], 'ro': 1,
         'rows': [[b + j + 1, P, d] for f, k, b in FAMILIES for j, (s, d) in enumerate(DRIERS)]},
    # driers: connection, model, product, code, pressure (DCRS: its connection kind), -, cores, -,
    # variant (2 first, 1 second), -
    53: {'fields': ['t:Connection', 'd:Model', 't:Product', 't:Code', 't:Pressure', 't:A', 't:Cores', 'd:C', 'd:Variant', 'd:D'], 'ro': 1,
         'rows': [[c, b + j + 1, '%s %s%s' % (f, s, 's' if c == 'Solder' else ''), '023Z%d%d%d%d' % (fi, cn, j, v),
                   c if f == 'DCRS' else 'PS 46 bar', P, 1 + j // 3, 0, v, 0]
                  for fi, (f, k, b) in enumerate(FAMILIES) for j, (s, d) in enumerate(DRIERS) for c, cn in CONNECTIONS for v in (2, 1)]},
    # the driers each refrigerant may use: -, model, refrigerant, diameter factor
    37: {'fields': ['t:A', 'd:Model', 'd:Refrigerant', 'd:Divisor'], 'ro': 1,
         'rows': [[P, b + j + 1, i, 25.4] for f, k, b in FAMILIES for j in range(len(DRIERS)) for n, i in DRIER_REFS]},
    # water data: -, refrigerant, capacity at 24 C and at 52 C, limit, residual
    34: {'fields': ['t:A', 't:Refrigerant', 'd:Water24', 'd:Water52', 'd:Limit', 'd:Residual'], 'ro': 1,
         'rows': [[P, n.split(' /')[0], 50, 80, 60, 0.5] for n, i in DRIER_REFS]},
    # what the results form shows
    55: {'fields': ['d:Charge', 't:Refrigerant', 't:Capacity', 't:Evaporating', 't:Liquid', 't:Variant']},
    # cores and filters of the DCR shells: code, checkbox (1 first, 9 second), product
    56: {'fields': ['t:Filter', 'd:Kind', 't:Value'], 'ro': 1,
         'rows': [['48-F', 1, '48-F filter'], ['48-DA', 1, '48-DA core'], ['48-DC', 1, '48-DC core'], ['48-DC', 9, '48-DC core, 2 pcs'],
                  ['48-DM', 1, '48-DM core'], ['48-DM', 9, '48-DM core, 2 pcs']]},
    57: {'fields': ['d:Core', 'd:Refrigerant', 'd:Evaporating', 'd:Drop', 'd:Capacity', 'd:Velocity', 'd:DasVelocity'], 'ro': 1,
         'rows': [[m, i, t, round(dp, 2), c, round(v, 2), round(v, 2)] for m, t, dp, c, v in MIX for n, i in DRIER_REFS]},
    # DCRS pressure drop by line (1 suction, 2 liquid), refrigerant and evaporating temperature
    58: {'fields': ['t:A', 'd:Line', 'd:Refrigerant', 'd:Evaporating', 'd:Drop'], 'ro': 1,
         'rows': [[P, l, i, t, round(d * l, 2)] for l in (1, 2) for n, i in DRIER_REFS for t, d in ((-40, 0.05), (-20, 0.1), (0, 0.2))]},
})
