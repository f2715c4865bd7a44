"""Oil separators OUB (forms 32 and 33): sizes by capacity, connections, and the bodies."""

P = '-'
REFS = [1, 2, 3, 4, 5]                       # the refrigerant ids of view 212
# separators: name, key, largest capacity (kW), connections (name, body code, connection code)
OUB = [('OUB 1', 1, 10, [('3/8 in flare', '040-0001', '040-1001'), ('10 mm solder', '040-0001', '040-1002')]),
       ('OUB 2', 2, 25, [('5/8 in flare', '040-0002', '040-1011'), ('16 mm solder', '040-0002', '040-1012')]),
       ('OUB 4', 3, 60, [('7/8 in solder', '040-0004', '040-1021'), ('22 mm solder', '040-0004', '040-1022')])]

VIEWS = {
    # refrigerant, separator key, largest capacity
    182: {'fields': ['d:Refrigerant', 'd:Key', 'd:Capacity'], 'ro': 1, 'rows': [[r, k, cap] for r in REFS for n, k, cap, c in OUB]},
    # capacity limits by refrigerant
    199: {'fields': ['t:A', 'd:Refrigerant', 'd:Min', 'd:Max'], 'ro': 1, 'rows': [[P, r, 1, 60] for r in REFS]},
    # separators (184 is the list, over 183 which the unit configuration narrows)
    183: {'fields': ['t:Separator', 't:A', 't:B', 'd:Units', 't:C', 't:D', 't:E', 't:F', 't:G', 't:H', 't:I', 'd:Key'], 'ro': 1,
          'rows': [[n, P, P, 0, P, P, P, P, P, P, P, k] for n, k, cap, c in OUB]},
    184: {'pid': 183},
    185: {'fields': ['t:Connection', 't:A', 't:Separator', 'd:Order'], 'ro': 1,
          'rows': [[name, P, n, i] for n, k, cap, c in OUB for i, (name, body, code) in enumerate(c)]},
    # what the results form lists: connection, separator, code, -, body code, connection code, -,
    # four data sheet lines, key
    186: {'fields': ['t:Connection', 't:Separator', 't:Code', 't:A', 't:Body', 't:Connections', 't:B', 't:Volume', 't:Pressure',
                     't:Temperature', 't:Weight', 'd:Key'], 'ro': 1,
          'rows': [[name, n, code, P, body, code, P, '1.2 l', 'PS 28 bar', '-10 to +120 C', '2.1 kg', k]
                   for n, k, cap, c in OUB for name, body, code in c], 'hidden': (1, 3, 4, 5, 6, 7, 8, 9, 10, 11)},
}

# Shut-off valves BM, GVC and GBC (forms 28 and 29): BM sizes, connection sizes by kind, and the
# valves by size: name, product, -, -, size, -, text, GBC text, code, body, seal, pressure
BM = [('BM 6', 6), ('BM 10', 10)]
SIZES = [('1/4 in flare', 1, 6), ('3/8 in flare', 1, 10), ('1/4 in', 2, 0), ('5/8 in', 2, 0), ('3/8 in solder', 3, 0),
         ('1/2 in solder', 3, 0), ('3/8 in edge', 4, 0), ('1/2 in edge', 4, 0)]
SHUT = [('Flare x flare', 'BM 6', '1/4 in flare', '009G0120'), ('Flare x flare', 'BM 10', '3/8 in flare', '009G0121'),
        ('Access port', 'GVC 1/4', '1/4 in', '009G7001'), ('Access port', 'GVC 5/8', '5/8 in', '009G7004'),
        ('Solder x solder', 'GBC 10s', '3/8 in solder', '009G7020'), ('Solder x solder', 'GBC 12s', '1/2 in solder', '009G7021'),
        ('Solder x solder', 'GBC 10s edge', '3/8 in edge', '009G7030'), ('Solder x solder', 'GBC 12s edge', '1/2 in edge', '009G7031')]
VIEWS.update({
    171: {'fields': ['t:Valve', 'd:Size'], 'ro': 1, 'rows': [[n, s] for n, s in BM]},
    169: {'fields': ['t:Size', 't:A', 'd:Kind', 'd:Bm'], 'ro': 1, 'rows': [[n, P, k, b] for n, k, b in SIZES]},
    168: {'fields': ['t:Connection', 't:Product', 't:A', 't:B', 't:Size', 'd:Units', 't:Text', 't:GbcText', 't:Code', 't:Body',
                     't:Seal', 't:Pressure'], 'ro': 1,
          'rows': [[c, p, P, P, s, 0, 'Cap with seal', 'Ball valve', code, 'Brass', 'PTFE', 'PS 45 bar'] for c, p, s, code in SHUT]},
    170: {'pid': 168},
})

# Check valves NRV and NRVH (forms 30 and 31): refrigerants, line kinds, the valves (metric
# connections) and their pressure drop by capacity for each kind of line
NRV_REFS = [('R 22', 1), ('R 134a', 2), ('R 404A', 3)]
MODES = [('Liquid line', 3), ('Suction line', 1), ('Hot gas line', 2)]
KINDS = [('NRV standard', 0), ('NRVH heat pump', 1)]
# valves: name, kind, key, size (1000 + mm), code, capacities at 0.05, 0.3 and 1 bar
NRV = [('NRV 6', 'NRV standard', 1, 1006, '020-1010', (0.5, 2, 4)), ('NRV 10', 'NRV standard', 2, 1010, '020-1011', (1.5, 6, 12)),
       ('NRV 16', 'NRV standard', 3, 1016, '020-1013', (4, 15, 30)), ('NRVH 10', 'NRVH heat pump', 11, 1010, '020-1021', (1.2, 5, 10)),
       ('NRVH 16', 'NRVH heat pump', 12, 1016, '020-1023', (3.5, 13, 26))]


def drops(mode):
    factor = {3: 1.0, 1: 0.2, 2: 0.6}[mode]
    return [[key, r, dp, round(cap * factor, 3), round(cap * factor, 3)]
            for name, kind, key, size, code, caps in NRV for ref, r in NRV_REFS for dp, cap in zip((0.05, 0.3, 1.0), caps)]


VIEWS.update({
    200: {'fields': ['t:Refrigerant', 't:A', 'd:Id'], 'ro': 1, 'rows': [[n, P, i] for n, i in NRV_REFS]},
    177: {'fields': ['t:Line', 'd:Mode'], 'ro': 1, 'rows': [[n, m] for n, m in MODES]},
    178: {'fields': ['t:Kind', 't:A', 'd:Heatpump'], 'ro': 1, 'rows': [[n, P, h] for n, h in KINDS]},
    # limits: option, refrigerant, line, then min and max of capacity, temperature and liquid temperature
    202: {'fields': ['t:Option', 'd:Refrigerant', 'd:Mode', 'd:CapMin', 'd:CapMax', 'd:T2Min', 'd:T2Max', 'd:T3Min', 'd:T3Max'], 'ro': 1,
          'rows': [[o, r, m, 0.1, 50, -40, 100, -40, 60] for o in ('NRV', 'NRVH') for n, r in NRV_REFS for ln, m in MODES]},
    # capacity correction by liquid temperature
    173: {'fields': ['d:Refrigerant', 'd:Temperature', 'd:Factor'], 'ro': 1,
          'rows': [[r, t, f] for n, r in NRV_REFS for t, f in ((10, 0.9), (30, 1.0), (50, 1.15))]},
    # valves: name, -, flag, note, kind, size, -, valve, key, code; 179 narrows them by kind and
    # 180 (which shows the code as field 4) by size
    179: {'fields': ['t:Valve', 't:A', 'd:Flag', 't:Note', 't:Kind', 'd:Size', 't:B', 't:Group', 'd:Key', 't:Code'], 'ro': 1,
          'rows': [[name, P, 0, 'Steel body', kind, size, P, name, key, code] for name, kind, key, size, code, caps in NRV]},
    180: {'pid': 179, 'map': [0, 1, 2, 3, 9, 5, 6, 7, 8, 4]},
    # pressure drop by capacity: valve key, refrigerant, pressure drop, capacity, capacity
    174: {'fields': ['d:Key', 'd:Refrigerant', 'd:Drop', 'd:Capacity', 'd:Load'], 'ro': 1, 'rows': drops(3)},
    175: {'fields': ['d:Key', 'd:Refrigerant', 'd:Drop', 'd:Capacity', 'd:Load'], 'ro': 1, 'rows': drops(1)},
    176: {'fields': ['d:Key', 'd:Refrigerant', 'd:Drop', 'd:Capacity', 'd:Load'], 'ro': 1, 'rows': drops(2)},
    # the valves found: name, code, pressure drop, valve, value
    254: {'fields': ['t:Valve', 't:Code', 'd:Drop', 't:Group', 'd:Value']},
})
